/*
 * Handles a remote config fetch: on success it replaces the contents of RemoteConfigStore's
 * preferences with the fetched key/value pairs, then passes the result on to the wrapped callback.
 */
package app.game;

import cn.lorrolix.bmob.entity.RemoteConfig;

import app.util.Logger;
import com.lorrolix.common.LorroLixCallback;
import prefs.PrefsUtil;
import bmob.ResultCallback;

import java.util.List;

public class RemoteConfigCallback implements ResultCallback {

    public final RemoteConfigStore store;
    public final LorroLixCallback callback;

    public RemoteConfigCallback(RemoteConfigStore store, LorroLixCallback callback) {
        this.store = store;
        this.callback = callback;
    }

    @Override
    public void callback(CallbackResult result) {
        if (result.success) {
            Object data = result.data;
            Logger.info("loadRemoteConfigsNow() - data=" + data);
            if (data != null) {
                List list = (List) data;
                // Stored config is replaced only when the fetch succeeds with a non-empty list; a
                // failure or an empty list keeps the old values.
                if (list.size() > 0) {
                    // 保存到本地存储
                    Logger.info("saveToLocal() \uff0d list=" + list);
                    store.prefs.clear();
                    if (list.size() > 0) {
                        for (RemoteConfig config : (List<RemoteConfig>) list) {
                            // A null value is stored as an empty string.
                            PrefsUtil.putString(store.prefs, config.getKey(), config.getValue() != null ? config.getValue() : "", false);
                        }
                    }
                    // Stamps the save time in milliseconds under LAST_TIME.
                    PrefsUtil.putLong(store.prefs, "LAST_TIME", System.currentTimeMillis(), true);
                }
            }
        }

        // Forwards the raw outcome whether or not anything was saved.
        if (callback != null) {
            LorroLixCallback.CallbackData cd = new LorroLixCallback.CallbackData();
            cd.data = result.data;
            cd.result = result.success;
            cd.msg = result.message;
            callback.callback(cd);
        }
    }


}
