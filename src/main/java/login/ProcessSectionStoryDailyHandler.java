/*
 * Syncs the daily section-story record on login, with the same two branches as the dive-info step.
 * On a first login the local record is uploaded under the stored game user's id and keeps the
 * remote id returned. On a later login the server user's record replaces the local one. A missing
 * server user or a failed download ends the login as failed.
 */
package login;

import cn.lorrolix.bmob.entity.SectionStoryDaily;
import cn.lorrolix.bmob.entity.SocializeUser;

import com.lorrolix.common.LorroLix;

import java.util.Map;

import login.HandlerChain;
import app.game.GameUserStore;
import app.util.Logger;
import story.SectionStoryManager;
import login.LoginServiceImpl;
import handler.FallbackHandler;
import handler.Handler2;
import state.PreviewState;
import bmob.BmobConfig;
import bmob.ResultCallback;

/**
 * 用户登录后，同步本地与服务器上的SectionStoryDaily。
 *
 */
public class ProcessSectionStoryDailyHandler extends Handler2 {

	@Override
	public void handle(final Map<String, Object> params, final HandlerChain chain) {
		Logger.debug("ProcessSectionStoryDailyHandler.handle() - params="+params);

		// Throws if "firstLogin" is absent, since the Boolean is unboxed with no null check.
		boolean firstLogin = (Boolean) params.get("firstLogin");
		if(firstLogin){
			//把本地的信息转存入到服务器上
			SectionStoryDaily storyDaily = SectionStoryManager.getInstance().getSectionStoryDaily();
			Logger.debug("ProcessSectionStoryDailyInfoHandler() - pkInfo="+storyDaily);

			//设置用户id
			PreviewState previewState=GameUserStore.getInstance().readGameUser2();
			// The local objectId is cleared so the record is uploaded without it; on success the
			// new remote id is set and saved locally.
			storyDaily.setObjectId(null);
			// Links the uploaded record to the user id stored in the game-user preview state.
			storyDaily.setUserId(previewState.user.getObjectId());

			BmobConfig.sectionStoryService.saveSectionStoryDaily(storyDaily, new ResultCallback() {

				@Override
				public void callback(ResultCallback.CallbackResult result) {
					// Upload failure is ignored: the chain goes on and the local record is left
					// with a null id.
					if(result.success){
						//保存objectId到本地存储
						String remoteId=(String) result.data;
						storyDaily.setObjectId(remoteId);
						SectionStoryManager.getInstance().saveSectionStoryDaily(storyDaily);
					}

					//OK
					chain.next(params);
				}

			});

		}else{
			SocializeUser serverUser=(SocializeUser) params.get("serverUser");
			Logger.debug("ProcessSectionStoryDailyHandler.handle() - serverUser="+serverUser);
			if(serverUser!=null){
				String userId = serverUser.getObjectId();
				// Looks up the record by the server user's object id, which GetServerUserHandler
				// stored in params.
				BmobConfig.sectionStoryService.findSectionStoryDaily(userId, new ResultCallback() {

					@Override
					public void callback(ResultCallback.CallbackResult result) {
						if(result.success){
							SectionStoryDaily serverStoryDaily = (SectionStoryDaily) result.data;
							// When the server holds no record for this user the local one is kept
							// and login still succeeds.
							if(serverStoryDaily!=null){
								//本地保存
								SectionStoryManager.getInstance().saveSectionStoryDaily(serverStoryDaily);
							}

							//OK
							chain.next(params);
						}else{
							// A failed lookup fails the whole login and clears the logged-in user,
							// unlike a failed upload in the first-login branch.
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
				// Reached when "serverUser" is null; the failure handler runs directly and
				// chain.next is not called.
				FallbackHandler failureHandler = (FallbackHandler) chain.failureHandler;
				if(failureHandler!=null){
					failureHandler.handle(params, chain);
				}
			}
		}
	}

}
