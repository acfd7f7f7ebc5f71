package app.dialog;

import androidx.appcompat.widget.i_2;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.AudioManager;
import app.util.UiBinder;
import dive.DiveBridge;
import model.Section;

/**
 * End of a dive that caught something: shows how many boxes were caught; opening them starts the
 * dive round, one puzzle per box.
 */
public class SuccessDialog3 extends BaseDialog {
    public Section dive;
    public Label countLabel;
    public Actor openButton;

    public SuccessDialog3(Section dive) {
        this.dive = dive;
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_success_dialog.xml");
        countLabel = findActor("countLabel");
        openButton = findActor("open");
    }

    @Override
    public void initUI() {
        // One box per entry of the section.
        countLabel.setText(dive.entries.size());
    }

    @Override
    public void bindListeners() {
        bindClickListener(openButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                // The round is built from the same section whose entries were counted; this dialog
                // is not hidden here.
                i_2.r(DiveBridge.getInstance().buildRound(dive));
            }
        });
    }
}
