/*
 * Pushes the locally known VIP level to the server for the user whose id is saved in settings,
 * then records the same level locally once the server call returns. The chain moves on without
 * waiting for that call.
 */
package login;

import java.util.Map;

import login.HandlerChain;
import app.game.GameUserStore;
import app.game.MultiTypeHandler;
import app.util.Logger;
import log.LogUtil;
import handler.Handler2;
import prefs.PrefsUtil;
import bmob.BmobConfig;
import bmob.ResultCallback;

/**
 * 登录成功后，同步VIP
 *
 */
public class ProcessVipHandler extends Handler2 {
    @Override
    public void handle(final Map<String, Object> params,final HandlerChain chain) {
        Logger.debug("ProcessVipHandler.handle() - params="+params);

        String objectId=PrefsUtil.getString(GameUserStore.getInstance().settingsPrefs, "objectId", null);
        // Without a saved objectId the sync is skipped and the chain just continues.
        if(objectId!=null){
            int subscriptionVip = MultiTypeHandler.getInstance().getOnlineVip2();
            Logger.info("ProcessVipHandler.syncVip() - subscriptionVip="+subscriptionVip);

            final int finalSubscriptionVip = subscriptionVip;
            BmobConfig.userService.setVip(objectId, subscriptionVip, new ResultCallback() {
                @Override
                public void callback(ResultCallback.CallbackResult result) {
                    //更新
                    MultiTypeHandler.getInstance().setVip( finalSubscriptionVip);

                    LogUtil.log(new StringBuilder().append("ProcessVipHandler.setVip() - finished,result=").append(result)
                            .append(",subscriptionVip="), finalSubscriptionVip);
                }
            });

        }

        // Called right away, so later steps may run before setVip's callback fires.
        chain.next(params);
    }
}
