/*
 * Handles the reply to a redeem code request. On success it posts ShowCoinRewardRunnable, for the
 * parent's screen and this code, to the render thread. Otherwise it shows the redeem panel again.
 */
package app.dialog;

import cn.lorrolix.bmob.entity.RedeemCode;

import com.badlogic.gdx.Gdx;

import bmob.ResultCallback;

public class RedeemCodeCallback implements ResultCallback {

    public final RedeemCallback parent;
    public final RedeemCode code;


    public RedeemCodeCallback(RedeemCallback redeemCallback, RedeemCode code) {
        this.parent = redeemCallback;
        this.code = code;
    }

    @Override
    public void callback(CallbackResult result) {
        if (result.success) {
            Gdx.app.postRunnable(new ShowCoinRewardRunnable(this.parent.screen, this.code));
        } else {
            RedeemCodeDialog.showRedeemPanel(this.parent.screen);
        }
    }
}
