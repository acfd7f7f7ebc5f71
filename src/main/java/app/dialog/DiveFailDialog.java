/*
 * Shown when a dive fails; it displays the number of entries in the failed section. The revive
 * button is visible only when a rewarded ad is available and the section has at least one entry.
 * After the ad or its fallback, it passes a round built by DiveBridge from the same section to r.
 * Giving up plays the click sound and sends a notify through CalleeHandler. Each time the UI is
 * initialised, the shown dialog is recorded in PrefsUtil.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import callee.CalleeHandler;

import app.ui2.DiveFailUi;
import app.event.EventUi;
import app.ui.DecoratedLabel;
import app.ui.ButtonActor;
import app.util.AudioManager;
import app.util.UiBinder;
import dive.DiveBridge;
import model.Section;
import prefs.PrefsUtil;

public class DiveFailDialog extends BaseDialog {
    public static final int DEFAULT_LEVEL = 0;
    public DiveFailUi ui = new DiveFailUi(3);
    public Section dive;

    public DiveFailDialog(Section dive) {
        this.dive = dive;
    }

    @Override
    public void bindListeners() {
        bindClickListener((DecoratedLabel) ui.reviveButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                EventUi.showAdOrFallback(getStage(), new Runnable() {
                    @Override
                    public void run() {
                        androidx.appcompat.widget.i_2.r(DiveBridge.getInstance().buildRound(dive));
                    }
                }, null);
            }
        });

        bindClickListener((ButtonActor) ui.giveUpButton, new Runnable() {
            @Override
            public void run() {
                AudioManager.playSound("common/sound.button.click");
                CalleeHandler.sendNotify();
            }
        });
    }

    @Override
    public void bindUI() {
        UiBinder.bind(this, "ui/dialog/dive_fail_dialog.xml");
    }

    @Override
    public void initUI() {
        // Actors must be bound before countLabel and reviveButton are used below.
        ui.bindActors(this);
        ((Label) ui.countLabel).setText(dive.entries.size());
        if (PrefsUtil.isRewardAdAvailable() && dive.entries.size() > 0) {
            ((DecoratedLabel) ui.reviveButton).setVisible(true);
        } else {
            ((DecoratedLabel) ui.reviveButton).setVisible(false);
        }

        PrefsUtil.recordDialogShown();
    }
}
