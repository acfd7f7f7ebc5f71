/*
 * Final success step: it marks params as succeeded, stores the platform used for login, and saves
 * a persistent "logined" flag before the chain moves on.
 */
package login;

import login.HandlerChain;
import app.game.GameUserStore;
import app.util.Logger;
import com.lorrolix.common.LorroLix;
import login.LoginServiceImpl;
import handler.Handler2;
import prefs.PrefsUtil;

import java.util.Map;

/**
 * 登录完成后要执行的业务逻辑句柄。
 *
 */
public class LoginDoneHandler extends Handler2 {

	@Override
	public void handle(Map<String, Object> params,HandlerChain chain) {
		Logger.debug("DoneHandler.handle() - params="+params+",chain="+chain);
		// These values overwrite any earlier result, so LoginFinishHandler sends success to the
		// caller.
		params.put("result", true);
		params.put("msg", "Success!");

		//保存登录的平台
		LoginServiceImpl loginServiceImpl = (LoginServiceImpl) LorroLix.loginService;
		GameUserStore.getInstance().saveLoginPlatform(loginServiceImpl.platform);

		//标记已登录
		PrefsUtil.putBoolean(GameUserStore.getInstance().settingsPrefs, "logined", true, true);
		
		chain.next(params);
	}

}
