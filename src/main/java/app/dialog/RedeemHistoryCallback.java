/*
 * Handles the check of whether this user already redeemed the code. A null history means first
 * use: a new record holding the code's and the user's object ids is saved, and the coin reward is
 * posted only if that save succeeds. A found record posts RedeemRepeatTask instead. A failed
 * lookup or a failed save reopens the redeem panel.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.RedeemCode;
import cn.lorrolix.bmob.entity.RedeemHistory;
import cn.lorrolix.bmob.entity.SocializeUser;

import com.badlogic.gdx.Gdx;

import bmob.BmobConfig;
import bmob.ResultCallback;

public class RedeemHistoryCallback implements ResultCallback {

    public final RedeemCallback parent;
    public final RedeemCode code;
    public final SocializeUser user;


    public RedeemHistoryCallback(RedeemCallback parent, RedeemCode code, SocializeUser user) {
        this.parent = parent;
        this.code = code;
        this.user = user;
    }

    @Override
    public void callback(CallbackResult result) {
        if (result.success) {
            RedeemHistory history = (RedeemHistory) result.data;
            // no history yet: the code has not been redeemed by this user
            if (history == null) {
                history = new RedeemHistory();
                history.setRedeemId(this.code.getObjectId());
                history.setUserId(this.user.getObjectId());
                // The history is saved before the reward is shown, so a failed save reopens the
                // panel and posts no coin reward.
                BmobConfig.redeemService.saveRedeemHistory(history, new ResultCallback() {
                    @Override
                    public void callback(CallbackResult result) {
                        if (result.success) {
                            Gdx.app.postRunnable(new ShowCoinRewardRunnable(parent.screen, code));
                        } else {
                            RedeemCodeDialog.showRedeemPanel(parent.screen);
                        }
                    }
                });
            } else {
                // Any non-null record counts as a repeat; its fields are not inspected.
                Gdx.app.postRunnable(new RedeemRepeatTask(parent.screen));
            }
        } else {
            RedeemCodeDialog.showRedeemPanel(parent.screen);
        }
    }
}
