/*
 * Shows how many levels remain after the current one in a dive. It reads the count from a reader
 * whose offset is the zero-based current index and whose source must be a List. The close button
 * plays the click sound and hides the dialog, passing confirmCallback to hide.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ui2.DiscardUi;
import app.util.AudioManager;
import app.util.UiBinder;
import model.StreamReader;

import java.util.List;

public class DiveDiscardDialog extends BaseDialog {
    public DiscardUi ui = new DiscardUi(2);
    public Runnable confirmCallback;
    public StreamReader discardState;

    public DiveDiscardDialog(StreamReader discardState) {
        this.discardState = discardState;
    }

    @Override
    public void bindListeners() {
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                hide(confirmCallback);
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_confirm_discard_dialog.xml");
        ui.bindActors(this);
    }

    @Override
    public void initUI() {
        // Example: offset 2 in a list of 10 gives current level 3, so the dialog shows 7
        // remaining.
        int currLevel = discardState.offset + 1;
        int totalLevels = ((List) discardState.source).size();
        ui.countLabel.setText("" + (totalLevels - currLevel));
    }
}
