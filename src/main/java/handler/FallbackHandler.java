package handler;

import java.util.Map;

import com.lorrolix.common.LorroLixCallback;

import login.HandlerChain;

/**
 * The chain's failure step: reports the failed login to params["callback"] with params["msg"] (the
 * generic login-failed message when the failing step left none).
 */
public class FallbackHandler extends Handler2 {

    @Override
    public void handle(Map<String, Object> params, HandlerChain chain) {
        LorroLixCallback callback = (LorroLixCallback) params.get("callback");
        // With no callback in params nothing is reported.
        if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = false;
            Object msg = params.get("msg");
            data.msg = msg != null ? msg.toString() : "vstring/msg_login_failed";
            // The callback gets the whole params map, including the callback itself.
            data.data = params;
            callback.callback(data);
        }
    }
}
