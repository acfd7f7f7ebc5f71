/*
 * Re-rolls its dialog's trade value each time the timer fires; the dialog cancels it once the
 * player sells or watches an ad.
 */
package app.dialog;

import com.badlogic.gdx.utils.Timer;

public class AntiqueTradingTimerTask extends Timer.Task {
    public final AntiqueTradingDialog dialog;

    public AntiqueTradingTimerTask(AntiqueTradingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.updateTradeValue();
    }
}
