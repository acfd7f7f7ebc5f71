/*
 * Login chain step that looks up the server-side user matching the social user in params, using
 * the channel user id. A match is stored as "serverUser" for later steps. A missing user or empty
 * id ends at the failure handler, and a failed lookup calls chain.fail. Both clear the logged-in
 * user.
 */
package login;

import cn.lorrolix.bmob.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import login.HandlerChain;
import app.util.Logger;
import login.LoginServiceImpl;
import handler.FallbackHandler;
import handler.Handler2;
import bmob.BmobConfig;
import bmob.ResultCallback;

/**
 * 查询用户是否在服务器上面
 *
 */
public class GetServerUserHandler extends Handler2 {
	@Override
	public void handle(final Map<String, Object> params,final HandlerChain chain) {
		final SocializeUser socializeUser=(SocializeUser) params.get("socializeUser");
		Logger.debug("GetServerUserHandler.handle() - socializeUser="+socializeUser);

		// Cleared first, so later steps only see a server user found in this run.
		params.put("serverUser", null);

		// Without a social user the chain's failure handler is called directly rather than through
		// chain.fail, and chain.next is never reached.
		if(socializeUser==null){
			params.put("result", false);
			params.put("msg", "vstring/msg_login_failed");
			LoginServiceImpl loginSerivice = (LoginServiceImpl) LorroLix.loginService;
			loginSerivice.setLoginUser(null);
			FallbackHandler failureHandler = (FallbackHandler) chain.failureHandler;
			if(failureHandler!=null){
				failureHandler.handle(params, chain);
			}
		}else{
			String channelUserId=socializeUser.getChannalUserId();
			// Both null and "" count as missing, since the lookup key must be a real id.
			if(channelUserId==null || "".equals(channelUserId)){
				params.put("result", false);
				params.put("msg", "vstring/msg_login_failed");
				LoginServiceImpl loginSerivice = (LoginServiceImpl) LorroLix.loginService;
				loginSerivice.setLoginUser(null);
				FallbackHandler failureHandler = (FallbackHandler) chain.failureHandler;
				if(failureHandler!=null){
					failureHandler.handle(params, chain);
				}
			}else{
				BmobConfig.userService.findUser(channelUserId, new ResultCallback(){
					@Override
					public void callback(ResultCallback.CallbackResult result) {
						if(result.success){
							SocializeUser serverUser=(SocializeUser) result.data;
							// A successful lookup with no match still continues; "serverUser"
							// stays null, which later steps read as an unknown user.
							if (serverUser != null) {
								params.put("serverUser", serverUser);
							}
							Logger.debug("GetServerUserHandler.handle() - success, serverUser=" + serverUser);

							chain.next(params);
						}else{
							Logger.debug("GetServerUserHandler.handle()- error,callbackData="+result);
							params.put("result", false);
							params.put("msg", "vstring/msg_login_failed");
							//失败清除登陆数据
							LoginServiceImpl loginSerivice = (LoginServiceImpl) LorroLix.loginService;
							loginSerivice.setLoginUser(null);
							
							chain.fail(params);
						}
					}
					
				});
			}

		}
	}

}
