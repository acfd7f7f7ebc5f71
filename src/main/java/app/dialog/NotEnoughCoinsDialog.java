/*
 * Sends a player who is short of coins on to the shop. bindUI must run before bindListeners,
 * because the click listener goes on the shopButton actor that bindUI looks up.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.util.ActorUtil;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;

/**
 * Tells the player the coins are not enough; its shop button opens the shop in place of this notice.
 */
public class NotEnoughCoinsDialog extends BaseDialog {
    public Actor shopButton;

    public NotEnoughCoinsDialog(boolean showGrayBg) {
        super(showGrayBg);
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/not_enough_coins_dialog.xml");
        shopButton = findActor("shop");
    }

    @Override
    public void bindListeners() {
        shopButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // The stage is captured before hide runs, so the shop still has the stage this
                // notice was shown on even if hiding removes the notice from it.
                final Stage stage = getStage();
                hide(new Runnable() {
                    @Override
                    public void run() {
                        // A ShopDialog with a gray background is built on the captured stage, and
                        // its result is cast so ActorUtil.centerDialog can centre it there.
                        ActorUtil.centerDialog((BaseDialog) new ShopDialog(true).build(stage), stage);
                    }
                });
            }
        });
    }
}
