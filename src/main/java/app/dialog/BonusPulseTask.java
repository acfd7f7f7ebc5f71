/*
 * Starts a looping slide of the pulser across the track of a BonusDialog, but only when a reward
 * ad is available; it then marks the dialog as pulsing and shows the track.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import prefs.PrefsUtil;

public class BonusPulseTask implements Runnable{
    public final app.dialog.BonusDialog dialog;

    public BonusPulseTask(app.dialog.BonusDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if(PrefsUtil.isRewardAdAvailable()){
            dialog.pulsing = true;
            // The travel equals the track width minus the pulser width, out and back at 2 s each
            // with pow3 easing. For example, widths of 400 and 100 give 300 to the right, then 300
            // to the left, forever.
            Action a1 = Actions.moveBy(dialog.views.track.getWidth() - dialog.views.pulser.getWidth(), 0, 2, Interpolation.pow3);
            Action a2 = Actions.moveBy(-(dialog.views.track.getWidth() - dialog.views.pulser.getWidth()), 0, 2, Interpolation.pow3);
            dialog.views.pulser.addAction(Actions.forever(Actions.sequence(a1, a2)));
            dialog.views.track.setVisible(true);
        }
    }
}
