package levelstore;

import app.antique.PreferencesHelper;

import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.choosePuzzle.entity.LevelMode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import config.GameConfig;

/**
 * Where the level editors keep the files they wrote (mapEdit/...tmx): one preferences file per
 * level family, keyed "storyId_level" (story), "restaurantId_level" (restaurant) or "level".
 */
public class AppContext {

    private static AppContext instance;

    public Preferences storyPreferences;
    public Preferences restaurantPreferences;
    public Preferences levelSetPreferences;
    public Preferences masterPreferences;
    public Preferences basicPreferences;
    /** The antique levels. */
    public Preferences prefs;

    /**
     * Created on first use. Synchronized so that threads calling together still share one
     * instance.
     */
    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /**
     * Each family has its own file, so the same level number in different families does not
     * collide.
     */
    private AppContext() {
        storyPreferences = open("_editStory");
        restaurantPreferences = open("_editRestaurant");
        levelSetPreferences = open("_editDive");
        masterPreferences = open("_editMaster");
        basicPreferences = open("_editBasic");
        prefs = open("_editAntique");
    }

    private static Preferences open(String name) {
        return PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, name, Gdx.app);
    }

    /**
     * Records the edited file of a level and writes the preferences out.
     */
    public void saveLevelPath(String key, String path, Preferences preferences) {
        preferences.putString(key, path);
        // Flushing writes the path out at once, so it survives the app closing right after.
        preferences.flush();
    }

    public LevelItem getStoryLevelItem(int storyId, int level) {
        // For story 3, level 7 the key is "3_7".
        return find(storyPreferences, storyId + "_" + level, level);
    }

    public LevelItem getRestaurantLevelItem(int restaurantId, int level) {
        return find(restaurantPreferences, restaurantId + "_" + level, level);
    }

    public LevelItem getDiveLevelItem(int level) {
        // Dive, master and basic levels are keyed by the level number alone, for example "7".
        return find(levelSetPreferences, "" + level, level);
    }

    public LevelItem getMasterLevelItem(int level) {
        return find(masterPreferences, "" + level, level);
    }

    public LevelItem getBasicLevelItem(int level) {
        return find(basicPreferences, "" + level, level);
    }

    /**
     * The edited file of a level as a level item (its mode read from the path), or null when the
     * level was never edited.
     */
    private static LevelItem find(Preferences preferences, String key, int level) {
        // The null default tells a never-edited level apart from one with a stored path.
        String path = preferences.getString(key, null);
        if (path == null) {
            return null;
        }
        LevelItem item = new LevelItem();
        item.setId(level);
        item.setPath(path);
        for (LevelMode mode : LevelMode.values()) {
            // The mode is matched by a "/type/" folder in the path. If several match, the last in
            // LevelMode order wins; if none match, the mode stays unset.
            if (path.contains("/" + mode.getType() + "/")) {
                item.setMode(mode.getType());
            }
        }
        return item;
    }
}
