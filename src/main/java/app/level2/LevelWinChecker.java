package app.level2;

import analytics.ActorLayout;

import androidx.appcompat.widget.c0_2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import debug.LogUtil;

import dialog.BonusDialog;

import app.game.GameUserStore;

import java.util.Iterator;

import screen.GameManager;
import screen.ScreenHolder;

import tile.TileColumn;

import ui.DialogHelper;

import app.util.AudioManager;
import app.util.Logger;

public class LevelWinChecker implements ErrorLogger {
    public ScreenHolder game;
    public GameManager levelState;

    public LevelWinChecker(ScreenHolder game) {
        this.game = game;
        this.levelState = game.manager;
    }

    /**
     * A level counts as cleared only when every column has an empty tile list; with no columns at
     * all it also counts as cleared.
     */
    public final void checkLevelComplete() {
        boolean allCleared = true;
        Iterator<TileColumn> it = this.levelState.columns.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!it.next().tiles.isEmpty()) {
                allCleared = false;
                break;
            }
        }
        if (allCleared) {
            this.levelState.finished = true;
            // Leftover combo is converted into stars one for one and then zeroed, e.g. combo 3
            // adds 3 stars.
            int i = this.game.manager.combo;
            if (i > 0) {
                LogUtil.print(c0_2.a("stars=", i, ",combo="), this.game.manager.combo);
                this.game.manager.stars += i;
                this.game.hud.starsLabel.setText(this.game.manager.stars);
                this.game.manager.combo = 0;
            }
            this.game.finishLevel();
            GameUserStore.getInstance().incrementSuccTimes();
            // The success dialog is shown after a 1.2 second delay on the root actor, not
            // immediately.
            this.game.root.addAction(Actions.sequence(Actions.delay(1.2f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    DialogHelper dg = LevelWinChecker.this.game.dialogs;
                    Logger.info("showSuccessDialog");
                    dg.view.pause();
                    AudioManager.playSound("triple/sound.game.success");
                    new BonusDialog(dg.game).build(dg.stage);
                }
            })));
            int lv = this.levelState.level;
            ActorLayout.setLevel("" + lv);
            // Levels up to 150 log an event each; above that only every tenth level does, e.g. 160
            // but not 161.
            if (lv <= 150 || lv % 10 == 0) {
                ActorLayout.logEvent("triple_level_" + lv);
            }
        }
    }
}
