/*
 * Runnable that, when run, shows the localized operation-failed message on the redeem dialog's
 * stage.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import prefs.PrefsUtil;

public class OperFailedTask implements Runnable{
    public final app.dialog.RedeemCodeDialog dialog;

    public OperFailedTask(app.dialog.RedeemCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_oper_failed"), dialog.getStage());
    }
}
