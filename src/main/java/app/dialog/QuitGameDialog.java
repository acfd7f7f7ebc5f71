/*
 * Confirmation dialog with two buttons bound from the quit-game layout. Quit runs yesCallback if
 * it is set, without playing a sound or hiding the dialog here. Resume plays the click sound and
 * hides the dialog, passing noCallback to hide. Both callbacks are public fields and must be set
 * before a click for them to run.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui2.ConfirmLayout;
import app.util.AudioManager;
import app.util.UiBinder;

public class QuitGameDialog extends BaseDialog {
    public Runnable yesCallback;
    public Runnable noCallback;
    public ConfirmLayout ui = new ConfirmLayout(1);

    @Override
    public void bindListeners() {
        ui.quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (yesCallback != null)
                    yesCallback.run();
                super.clicked(event, x, y);
            }
        });

        ui.resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(noCallback);
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/quit_game_dialog.xml");
        ui.bindActors(this);
    }
}
