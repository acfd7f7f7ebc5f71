/*
 * Handles a redeem code that was already used: it shows the submit button again and displays the
 * localized repeat-code message on the dialog's stage.
 */
package app.dialog;

import app.ui.ButtonActor;
import prefs.PrefsUtil;

import com.lorrolix.common.LorroLix;

public class RedeemRepeatTask implements Runnable {
	public final RedeemCodeDialog dialog;

	public RedeemRepeatTask(RedeemCodeDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		((ButtonActor) dialog.redeemPanel.submitButton).setVisible(true);
		PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_redeem_code_repeat"), dialog.getStage());
	}
}
