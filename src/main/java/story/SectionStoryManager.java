package story;

import cn.lorrolix.bmob.entity.SectionStoryDaily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

import app.antique.PreferencesHelper;
import config.GameConfig;
import json.JsonMapper;
import prefs.PrefsUtil;

/**
 * The player's story, section and daily-challenge progress as the one SectionStoryDaily row the backend
 * keeps: read from the preferences of the story system (currentId, finishedStepId), the section infos
 * and the daily challenge (select_days and the months), and written back to them.
 */
public class SectionStoryManager {
    public static SectionStoryManager instance;

    /** objectId and userId of the row on the server. */
    public Preferences prefs;
    public Preferences storyPrefs;
    public Preferences sectionPrefs;
    public Preferences dailyPrefs;

    public static synchronized SectionStoryManager getInstance() {
        if (instance == null) {
            instance = new SectionStoryManager();
        }
        return instance;
    }

    public SectionStoryManager() {
        prefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_sectionStoryDaily", Gdx.app);
        storyPrefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_storySystem", Gdx.app);
        sectionPrefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_sectionInfos", Gdx.app);
        dailyPrefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_dailyChallenge", Gdx.app);
    }

    public SectionStoryDaily getSectionStoryDaily() {
        SectionStoryDaily storyDaily = new SectionStoryDaily();
        storyDaily.setObjectId(PrefsUtil.getString(prefs, "objectId", null));
        storyDaily.setUserId(PrefsUtil.getString(prefs, "userId", null));
        storyDaily.setStoryCurrentId(PrefsUtil.getInteger(storyPrefs, "currentId", 1));
        storyDaily.setStoryFinishedStepId(PrefsUtil.getInteger(storyPrefs, "finishedStepId", 0));
        storyDaily.setSectionContent(toContent(sectionPrefs, null));
        storyDaily.setDailySelectDays(PrefsUtil.getString(dailyPrefs, "select_days", null));
        storyDaily.setDailyContent(toContent(dailyPrefs, "select_days"));
        return storyDaily;
    }

    /** Null fields leave the local value as it is. */
    public void saveSectionStoryDaily(SectionStoryDaily storyDaily) {
        if (storyDaily.getObjectId() != null) PrefsUtil.putString(prefs, "objectId", storyDaily.getObjectId(), false);
        if (storyDaily.getUserId() != null) PrefsUtil.putString(prefs, "userId", storyDaily.getUserId(), false);
        if (storyDaily.getStoryCurrentId() != null) PrefsUtil.putInteger(storyPrefs, "currentId", storyDaily.getStoryCurrentId(), false);
        if (storyDaily.getStoryFinishedStepId() != null) PrefsUtil.putInteger(storyPrefs, "finishedStepId", storyDaily.getStoryFinishedStepId(), false);
        fromContent(sectionPrefs, storyDaily.getSectionContent());
        if (storyDaily.getDailySelectDays() != null) PrefsUtil.putString(dailyPrefs, "select_days", storyDaily.getDailySelectDays(), false);
        fromContent(dailyPrefs, storyDaily.getDailyContent());
        prefs.flush();
        storyPrefs.flush();
        sectionPrefs.flush();
        dailyPrefs.flush();
    }

    /** The entries of a preferences file, but skip, as a JSON object of strings. */
    private String toContent(Preferences preferences, String skip) {
        Map<String, String> content = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : preferences.get().entrySet()) {
            if (!entry.getKey().equals(skip)) content.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new JsonMapper().toJson(content);
    }

    private void fromContent(Preferences preferences, String content) {
        if (content == null || content.isEmpty()) return;
        for (JsonValue entry = new JsonReader().parse(content).child; entry != null; entry = entry.next) {
            PrefsUtil.putString(preferences, entry.name, entry.asString(), false);
        }
    }

    /**
     * Fails fast when a parameter that must not be null is null (the null checks of the Kotlin code
     * merged into the game).
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Fails fast when a value that must not be null is null; expression names the value.
     */
    public static void checkValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
