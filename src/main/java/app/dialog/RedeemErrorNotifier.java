/*
 * Handles a rejected redeem code: shows the submit button again so the player can retry, then
 * displays the localized invalid-code message on the dialog's stage.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import prefs.PrefsUtil;
import app.ui.ButtonActor;

public class RedeemErrorNotifier implements Runnable {
	public final RedeemCodeDialog screen;

	public RedeemErrorNotifier(RedeemCodeDialog screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		((ButtonActor) screen.redeemPanel.submitButton).setVisible(true);

		//提示兑换码错误
		PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_redeem_code_error"), screen.getStage());
	}
}
