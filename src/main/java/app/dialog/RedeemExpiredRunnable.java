/*
 * Runs when a redeem code is reported expired: it makes the panel's submit button visible again
 * and shows the localized expired message on the dialog's stage.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import app.ui.ButtonActor;
import prefs.PrefsUtil;

public class RedeemExpiredRunnable implements Runnable {
    public final RedeemCodeDialog dialog;

    public RedeemExpiredRunnable(RedeemCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ((ButtonActor) dialog.redeemPanel.submitButton).setVisible(true);
        PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_redeem_code_expired"), dialog.getStage());
    }
}
