package app.dialog;

import com.lorrolix.common.LorroLix;

import app.prefs.PrefsUtil;
import app.ui.ButtonActor;

public class RedeemNotLoginNotifier implements Runnable {
	public final RedeemCodeDialog screen;

	/**
	 * Shown when a code is redeemed without logging in; the confirm button comes back so the user
	 * can retry after logging in.
	 */
	public RedeemNotLoginNotifier(RedeemCodeDialog screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		((ButtonActor) screen.redeemPanel.confirmButton).setVisible(true);

		//提示未登录
		PrefsUtil.showTip(LorroLix.localization.getString("vstring/msg_redeem_not_login"), screen.getStage());
	}
}
