/*
 * Delivers the chain's outcome to the "callback" stored in params. It sends result, msg and the
 * whole params map, and does not call chain.next.
 */
package login;

import com.lorrolix.common.LorroLixCallback;

import java.util.Map;

import login.HandlerChain;
import app.util.Logger;
import handler.Handler2;

/**
 * 登录之后执行的业务逻辑句柄
 *
 */
public class LoginFinishHandler extends Handler2{

	@Override
	public void handle(Map<String, Object> params,HandlerChain chain) {
		Logger.debug("FinishHandler.handle() - params="+params+",chain="+chain);

		LorroLixCallback loginCallback=(LorroLixCallback) params.get("callback");
		if(loginCallback!=null){
			LorroLixCallback.CallbackData data=new LorroLixCallback.CallbackData();
			// Params must hold a Boolean "result" and a non-null "msg"; without them the unboxing
			// or toString here throws.
			data.result = (Boolean) params.get("result");
			data.msg = params.get("msg").toString();
			data.data = params;
			loginCallback.callback(data);
		}
	}

}
