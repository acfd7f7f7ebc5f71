/*
 * Handles a redeem attempt made without login: shows the submit button again for another try, then
 * displays the localized not-logged-in message on the dialog's stage.
 */
package app.dialog;

import com.lorrolix.common.LorroLix;

import prefs.PrefsUtil;
import app.ui.ButtonActor;

public class RedeemNotLoginNotifier implements Runnable {
	public final RedeemCodeDialog screen;

	public RedeemNotLoginNotifier(RedeemCodeDialog screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		((ButtonActor) screen.redeemPanel.submitButton).setVisible(true);

		//提示未登录
		PrefsUtil.showMessage(LorroLix.localization.getString("vstring/msg_redeem_not_login"), screen.getStage());
	}
}
