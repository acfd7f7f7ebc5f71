/*
 * Decides whether a level is won and closes it out. When every tile's element list is empty,
 * checkLevelComplete marks the model finished, turns leftover combo into stars, finishes the game,
 * counts a success, schedules the success dialog and logs level events; otherwise it changes
 * nothing.
 */
package app.level2;

import app.util2.ActorLayout;

import androidx.appcompat.widget.c0_2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import log.LogUtil;

import app.dialog.BonusDialog;

import app.game.GameUserStore;

import java.util.Iterator;

import triple.TripleModel;
import triple.TripleView;

import board.Tile;

import tripleui.TripleDialogs;

import app.util.AudioManager;
import app.util.Logger;

public class LevelWinChecker {
    public TripleView game;
    public TripleModel levelState;

    public LevelWinChecker(TripleView game) {
        this.game = game;
        this.levelState = game.model;
    }

    public final void checkLevelComplete() {
        // Stays true when the tile map is empty, so a level with no tiles counts as cleared.
        boolean allCleared = true;
        Iterator<Tile> it = this.levelState.tiles.values().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!it.next().elements.isEmpty()) {
                allCleared = false;
                break;
            }
        }
        if (allCleared) {
            this.levelState.finished = true;
            int i = this.game.model.combo;
            // Leftover combo is added to stars one for one, e.g. stars 10 with combo 3 becomes 13,
            // and combo is then reset to 0.
            if (i > 0) {
                LogUtil.log(c0_2.a("stars=", i, ",combo="), this.game.model.combo);
                this.game.model.stars += i;
                this.game.ui.starLabel.setText(this.game.model.stars);
                this.game.model.combo = 0;
            }
            this.game.finishLevel();
            GameUserStore.getInstance().incrementSuccTimes();
            // The dialog is not shown right away but through a stage action that waits 1.2
            // seconds, so it runs during a later stage update.
            this.game.stage.getRoot().addAction(Actions.sequence(Actions.delay(1.2f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    TripleDialogs dg = LevelWinChecker.this.game.dialogs;
                    Logger.info("showSuccessDialog");
                    dg.controller.stop();
                    AudioManager.playSound("triple/sound.game.success");
                    new BonusDialog(dg.controller).build(dg.stage);
                }
            })));
            int lv = this.levelState.level;
            ActorLayout.logFormattedEvent("" + lv);
            // A per-level event is logged for every level up to 150, then only for every tenth
            // level, e.g. 160 logs but 155 does not.
            if (lv <= 150 || lv % 10 == 0) {
                ActorLayout.logEvent("triple_level_" + lv);
            }
        }
    }
}
