package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import cn.lorrolix.frame.BaseDialog;
import app.util.UiBinder;

/**
 * Tells the player the stars are not enough (stars are won by finishing levels); OK closes it.
 */
public class NotEnoughStarsDialog extends BaseDialog {
    public Actor okButton;

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/not_enough_stars_dialog.xml");
        okButton = findActor("ok");
    }

    @Override
    public void bindListeners() {
        bindClickListener(okButton, new Runnable() {
            @Override
            public void run() {
                // OK only hides the dialog; closeCallback runs once it is hidden.
                hide(closeCallback);
            }
        });
    }
}
