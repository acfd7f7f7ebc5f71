/*
 * Routes the result of looking up a redeem code. A failed lookup reopens the redeem panel, a
 * missing code posts an error notice, and a valid private code goes straight to the redeem
 * service. A public code must fall inside its optional time window, and the player must be signed
 * in, before that user's redeem history for the code is fetched. Any other code posts the expired
 * notice.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.RedeemCode;
import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;

import app.game.GameUserStore;
import login.LoginServiceImpl;
import bmob.BmobConfig;
import bmob.ResultCallback;
import app.service.LoginService;
import app.util.StringUtils;

import java.util.Date;

public class RedeemCallback implements ResultCallback {

	public final String code;

	public final RedeemCodeDialog screen;

	public RedeemCallback(RedeemCodeDialog screen, String code) {
		this.screen = screen;
		this.code = code;
	}

	@Override
	public void callback(CallbackResult result) {
		if (result.success) {
			RedeemCode redeemCode = (RedeemCode) result.data;
			if (redeemCode != null) {
				if (redeemCode.getValid() != null && redeemCode.getValid() == 1
						&& redeemCode.getIsPublic() != null && redeemCode.getIsPublic() == 0) {
					BmobConfig.redeemService.redeem(code, new RedeemCodeCallback(this, redeemCode));
				} else if (redeemCode.getIsPublic() != null && redeemCode.getIsPublic() == 1) {
					boolean isAvailable = true;

					try {
						Date now = new Date();
						// Bounds are inclusive and each is optional: with both set now must lie
						// between them, with one set only that side is checked, and with none the
						// code stays available. Public codes are not checked against the valid
						// flag.
						if (StringUtils.isNotEmpty(redeemCode.getStartTime()) && StringUtils.isNotEmpty(redeemCode.getEndTime())) {
							Date fromDate = screen.dateFormat.parse(redeemCode.getStartTime());
							Date endDate = screen.dateFormat.parse(redeemCode.getEndTime());
							if (now.compareTo(fromDate) < 0 || now.compareTo(endDate) > 0) {
								isAvailable = false;
							}
						} else if (StringUtils.isNotEmpty(redeemCode.getStartTime())) {
							Date fromDate = screen.dateFormat.parse(redeemCode.getStartTime());
							if (now.compareTo(fromDate) < 0) {
								isAvailable = false;
							}
						} else if (StringUtils.isNotEmpty(redeemCode.getEndTime())) {
							Date endDate = screen.dateFormat.parse(redeemCode.getEndTime());
							if (now.compareTo(endDate) > 0) {
								isAvailable = false;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						isAvailable = false;
					}

					if (isAvailable) {
						LoginService loginService = LorroLix.loginService;
						if (loginService != null && ((LoginServiceImpl) loginService).isSignedIn()) {
							SocializeUser user = GameUserStore.getInstance().readGameUser2().user;
							BmobConfig.redeemService.findUserRedeemHistory(user.getObjectId(), redeemCode.getObjectId(), new RedeemHistoryCallback(this, redeemCode, user));
						} else {
							Gdx.app.postRunnable(new RedeemNotLoginNotifier(screen));
						}
					} else {
						Gdx.app.postRunnable(new RedeemExpiredRunnable(screen));
					}
				} else {
					Gdx.app.postRunnable(new RedeemExpiredRunnable(screen));
				}
			} else {
				Gdx.app.postRunnable(new RedeemErrorNotifier(screen));
			}
		} else {
			// Unlike the notices above, which are posted with Gdx.app.postRunnable to run on the
			// render thread, this call runs right away inside the callback.
			RedeemCodeDialog.showRedeemPanel(screen);
		}
	}
}
