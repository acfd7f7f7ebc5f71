/*
 * Loads the internal config.properties file, read as UTF-8, into the singleton's Properties on the
 * first getInstance call. If reading fails, the error is logged and properties stays null. The
 * instance is already set by then, so later calls never retry the load.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigManager {
    public Properties properties;
    public static ConfigManager instance;
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            instance.properties = instance.loadProperties(Gdx.files.internal("config.properties"));
        }
        return instance;
    }
    public Properties loadProperties(FileHandle fh) {
        Properties p = new Properties();
        try {
            p.load(new InputStreamReader(fh.read(),"UTF-8"));
        } catch(Exception e) {
            Logger.error(new StringBuilder().append("read() - error,fh=").append(fh.path()).append(",e=").append(e.getMessage()).toString(), e);
            p=null;
        }
        return p;
    }
}
