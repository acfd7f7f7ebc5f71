package app.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.util.AudioManager;
import prefs.PrefsUtil;

/**
 * The note under the free-coins line while it waits: tells that the next free coins come when the timer
 * ends.
 */
public class WatchAdInfoListener extends ClickListener {
    public final ShopPage.FreeCoinLine line;

    public WatchAdInfoListener(ShopPage.FreeCoinLine line) {
        this.line = line;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound("common/sound.button.click");
        // Shown on the line's own stage, which is null while the line is not on a stage.
        PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_free_coins_later"), line.getStage());
    }
}
