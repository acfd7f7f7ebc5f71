/*
 * Holds the preferences where RemoteConfigCallback keeps fetched remote config values and their
 * LAST_TIME stamp, with a refresh interval of 1800 seconds.
 */
package app.game;

import app.antique.PreferencesHelper;
import config.GameConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * 远程配置本地存储
 */
public class RemoteConfigStore {

    public Preferences prefs;
    public static RemoteConfigStore instance;

    // 刷新间隔--秒
    public int refreshIntervalSeconds = 1800;

    public RemoteConfigStore() {
        prefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_remoteConfig", Gdx.app);
    }


}
