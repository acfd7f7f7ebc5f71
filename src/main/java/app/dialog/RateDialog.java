/*
 * Rating prompt with two buttons. Resume plays the click sound and schedules a RateGameRunnable
 * for this dialog through a 0.2-second delayed action. Quit plays the click sound and hides the
 * dialog, passing the inherited closeCallback to hide.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui2.ConfirmLayout;
import app.util.AudioManager;
import app.util.UiBinder;

public class RateDialog extends BaseDialog {
    public ConfirmLayout ui = new ConfirmLayout(2);

    @Override
    public void bindListeners() {
        ui.resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                // Actor actions advance in act, so the delayed task runs only while the dialog is
                // still acting.
                addAction(Actions.delay(0.2f, Actions.run(new RateGameRunnable(RateDialog.this))));
                super.clicked(event, x, y);
            }
        });

        ui.quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(closeCallback);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/rate_dialog.xml");
        ui.bindActors(this);
    }
}
