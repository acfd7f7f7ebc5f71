/*
 * Login chain step that runs the platform LoginProvider and puts the user it returns into params
 * as "socializeUser". On failure it passes on the provider's own message, clears the logged-in
 * user and fails the chain.
 */
package login;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

import login.HandlerChain;
import app.util.Logger;
import login.LoginServiceImpl;
import handler.Handler2;
import provider.LoginProvider;

/**
 * 获取网络用户数据
 *
 */
public class GetSocializeUserHandler extends Handler2 {
    public LoginProvider loginService;

    public GetSocializeUserHandler(LoginProvider loginService) {
        this.loginService = loginService;
    }

    @Override
    public void handle(final Map<String, Object> params, final HandlerChain chain) {
        Logger.debug("GetSocializeUserHandler.handle() - params=" + params);

        // The provider answers asynchronously, so the chain moves on only from inside this
        // callback, never from handle itself.
        loginService.login(new LorroLixCallback() {
            @Override
            public void callback(LorroLixCallback.CallbackData callbackData) {
                if (callbackData.result) {
                    SocializeUser user = (SocializeUser) callbackData.data;
                    params.put("socializeUser", user);
                    Logger.debug("GetSocializeUserHandler.handle() - success, user" + user);

                    chain.next(params);
                } else {
                    Logger.debug("GetSocializeUserHandler.handle()- error, callbackData=" + callbackData);
                    params.put("result", false);
                    // The provider's message is kept as-is; FacebookLogin always sends its
                    // failed-login message here.
                    params.put("msg", callbackData.msg);
                    LoginServiceImpl loginServiceImpl = (LoginServiceImpl) LorroLix.loginService;
					loginServiceImpl.setLoginUser(null);
                    chain.fail(params);
                }
            }

        });
    }

}
