package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.frame.BaseDialog;

/**
 * Tells the player that no PK opponent was found; OK closes it (and its close callback closes the
 * matching dialog).
 */
public class PkMatchFailedDialog extends BaseDialog {
    public Actor okButton;

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/pk_match_failed_dialog.xml");
        okButton = findActor("ok");
    }

    @Override
    public void bindListeners() {
        bindClickListener(okButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // Hiding runs closeCallback afterwards, which is what closes the matching dialog.
                hide(closeCallback);
            }
        });
    }
}
