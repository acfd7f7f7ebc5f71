/*
 * Syncs dive data on login. On a first login it uploads the local DiveInfo under the current
 * user's id and writes the returned remote id back locally. Otherwise it downloads the server
 * user's DiveInfo and stores it locally. A missing server user or a failed download stops the
 * login.
 */
package login;

import cn.lorrolix.bmob.entity.DiveInfo;
import cn.lorrolix.bmob.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import login.HandlerChain;
import app.game.GameUserStore;
import app.util.Logger;
import dive.DiveBridge;
import login.LoginServiceImpl;
import handler.FallbackHandler;
import handler.Handler2;
import state.PreviewState;
import bmob.BmobConfig;
import bmob.ResultCallback;

/**
 * 用户登录后，同步本地与服务器上的DiveInfo。
 *
 */
public class ProcessDiveInfoHandler extends Handler2 {

	@Override
	public void handle(final Map<String, Object> params, final HandlerChain chain) {
		Logger.debug("ProcessDiveInfoHandler.handle() - params="+params);
		
		// "firstLogin" must already be set to a Boolean; a missing key makes this unboxing throw.
		boolean firstLogin = (Boolean) params.get("firstLogin");
		if(firstLogin){
			//把本地的信息转存入到服务器上
			DiveInfo diveInfo = DiveBridge.getInstance().getDiveInfo();
			Logger.debug("ProcessDiveInfoHandler() - info="+diveInfo);
			
			//设置用户id
			PreviewState previewState=GameUserStore.getInstance().readGameUser2();
			// The local id is cleared before upload so it is not sent; the id the service returns
			// is written back at the success branch below.
			diveInfo.setObjectId(null);
			// The user's object id comes from the stored game user, so that user must be saved
			// before this step.
			diveInfo.setUserId(previewState.user.getObjectId());
			
			BmobConfig.diveInfoService.saveDiveInfo(diveInfo, new ResultCallback() {

				@Override
				public void callback(ResultCallback.CallbackResult result) {
					// A failed upload is not treated as a login failure: the local copy keeps a
					// null id and the chain still continues.
					if(result.success){
						//保存objectId到本地存储
						String remoteId=(String) result.data;
						diveInfo.setObjectId(remoteId);
						DiveBridge.getInstance().saveDiveInfo(diveInfo);
					}
					
					//OK
					chain.next(params);
				}

			});

		}else{
			SocializeUser serverUser=(SocializeUser) params.get("serverUser");
			Logger.debug("ProcessDiveInfoHandler.handle() - serverUser="+serverUser);
			if(serverUser!=null){
				String userId = serverUser.getObjectId();
				BmobConfig.diveInfoService.findDiveInfo(userId, new ResultCallback() {
					
					@Override
					public void callback(ResultCallback.CallbackResult result) {
						if(result.success){
							DiveInfo serverInfo = (DiveInfo) result.data;
							// No server record leaves the local DiveInfo untouched.
							if(serverInfo!=null){
								//本地保存
								DiveBridge.getInstance().saveDiveInfo(serverInfo);
							}
							
							//OK
							chain.next(params);
						}else{
							params.put("result", false);
							params.put("msg", "vstring/msg_login_failed");
							LoginServiceImpl loginSerivice = (LoginServiceImpl) LorroLix.loginService;
							loginSerivice.setLoginUser(null);
							chain.fail(params);
						}
						
					}
				});
			}else{
				params.put("result", false);
				params.put("msg", "vstring/msg_login_failed");
				//失败清除登陆数据
				LoginServiceImpl loginSerivice = (LoginServiceImpl) LorroLix.loginService;
				loginSerivice.setLoginUser(null);
				// A missing server user goes to the failure handler directly instead of through
				// chain.fail, the same as GetServerUserHandler does.
				FallbackHandler failureHandler = (FallbackHandler) chain.failureHandler;
				if(failureHandler!=null){
					failureHandler.handle(params, chain);
				}
			}
		}
	}

}
