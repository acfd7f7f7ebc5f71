package services;

import com.lorrolix.common.LorroLixCallback;

/**
 * The game's RemoteConfigService service, installed in LorroLix by the start.
 */
public interface RemoteConfigService {

    /** Fetches every remote config from the backend now, stores it, and reports to the callback. */
    void loadRemoteConfigsNow2(LorroLixCallback callback);

    /** The stored remote value of key, else its config.properties entry, else defaultValue. */
    String getConfigString(String key, String defaultValue);
}
