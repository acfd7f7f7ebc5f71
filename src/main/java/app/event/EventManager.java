package app.event;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import text.MessageFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import prefs.PrefsUtil;
import app.antique.PreferencesHelper;
import config.GameConfig;
import app.util.StringUtils2;

public class EventManager {
    public static EventManager instance;
    /**
     * SimpleDateFormat is not thread-safe, so this shared instance must only be used from one
     * thread at a time.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public Preferences preferences;

    public EventManager() {
        this.preferences = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_event_weekly", Gdx.app);
    }

    /**
     * Clamped at zero so a finished event never yields a negative duration.
     */
    public static long remainingMillis(EventData eventData) {
        long remaining = eventData.endTime.getTime() - new Date().getTime();
        return remaining < 0 ? 0L : remaining;
    }

    /**
     * Returns an empty string once the event has ended instead of a zero duration.
     */
    public static String formatRemaining(EventData eventData) {
        long remainingMillis = remainingMillis(eventData);
        return remainingMillis > 0 ? StringUtils2.formatDuration(remainingMillis) : "";
    }

    public static synchronized EventManager getInstance() {
        EventManager eventManager;
        synchronized (EventManager.class) {
            if (instance == null) {
                instance = new EventManager();
            }
            eventManager = instance;
        }
        return eventManager;
    }

    /**
     * Expects "key:amount" pairs joined by commas, e.g. "coin:3,gem:1"; an entry with no colon or
     * a non-numeric amount throws, and a duplicate key keeps the last amount.
     */
    public static Map<String, Integer> parseRewards(String rewardStr) {
        HashMap<String, Integer> hashMap = new HashMap<>();
        if (rewardStr.contains(",")) {
            for (String item : rewardStr.split(",")) {
                String[] kv = item.split(":");
                hashMap.put(kv[0], Integer.parseInt(kv[1]));
            }
        } else {
            String[] kv = rewardStr.split(":");
            hashMap.put(kv[0], Integer.parseInt(kv[1]));
        }
        return hashMap;
    }

    /**
     * Reuses the saved event when it is complete and still relevant, otherwise builds and saves a
     * fresh event for the current week.
     */
    public EventProgress loadOrCreateEvent() {
        String key_1 = PrefsUtil.getString(this.preferences, "eventId", (String) null);
        String key_2 = PrefsUtil.getString(this.preferences, "startTime", (String) null);
        String key_3 = PrefsUtil.getString(this.preferences, "endTime", (String) null);
        String key_4 = PrefsUtil.getString(this.preferences, "expiredTime", (String) null);
        String key_5 = PrefsUtil.getString(this.preferences, "eventType", (String) null);
        String key_6 = PrefsUtil.getString(this.preferences, "eventRewards", (String) null);
        int key_7 = PrefsUtil.getInteger(this.preferences, "targetCount", 0);
        int key_8 = PrefsUtil.getInteger(this.preferences, "currentCount", 0);
        boolean key_9 = PrefsUtil.getBoolean(this.preferences, "receivedReward", false);
        EventProgress progress = null;
        // A zero targetCount counts as missing, so a partly written record is discarded and
        // rebuilt.
        if (!(key_1 == null || key_2 == null || key_3 == null || key_4 == null || key_5 == null || key_6 == null || key_7 == 0)) {
            EventData data = new EventData();
            EventProgress progress2 = new EventProgress();
            try {
                data.eventId = key_1;
                data.startTime = dateFormat.parse(key_2);
                data.endTime = dateFormat.parse(key_3);
                data.expiredTime = dateFormat.parse(key_4);
                data.eventType = key_5;
                data.eventRewards = parseRewards(key_6);
                data.targetCount = key_7;
                progress2.data = data;
                progress2.collected = key_8;
                progress2.received = key_9;
                progress = progress2;
            } catch (Exception e) {
                e.printStackTrace();
                progress = null;
            }
        }
        // 未过期，且未结束或奖励未领取时沿用已保存的事件
        if (progress != null) {
            EventData data2 = progress.data;
            Date time = Calendar.getInstance().getTime();
            if (time.compareTo(data2.expiredTime) < 0 && (time.compareTo(data2.endTime) < 0 || !progress.received)) {
                return progress;
            }
        }
        Calendar instance2 = Calendar.getInstance();
        // The week's own year and field 3, WEEK_OF_YEAR, so the event id is year_week; late December
        // in week 1 belongs to the next year.
        int i_1 = instance2.getWeekYear();
        int i_2 = instance2.get(3);
        EventData data3 = new EventData();
        data3.eventId = KeyFormat.joinKey(i_1, "_", i_2);
        data3.eventType = "collectStar";
        Calendar instance3 = Calendar.getInstance();
        instance3.clear();
        instance3.set(1, i_1);
        instance3.set(3, i_2);
        // Start is Friday (DAY_OF_WEEK 6) 00:00:00 of this week; end is Sunday 23:59:59 and expiry
        // Thursday 23:59:59 of the next week, as the locale numbers weeks.
        instance3.set(7, 6);
        instance3.set(11, 0);
        instance3.set(12, 0);
        instance3.set(13, 0);
        Date time2 = instance3.getTime();
        Calendar instance4 = Calendar.getInstance();
        instance4.clear();
        instance4.set(1, i_1);
        instance4.set(3, i_2 + 1);
        instance4.set(7, 1);
        instance4.set(11, 23);
        instance4.set(12, 59);
        instance4.set(13, 59);
        Date time3 = instance4.getTime();
        Calendar instance5 = Calendar.getInstance();
        instance5.clear();
        instance5.set(1, i_1);
        instance5.set(3, i_2 + 1);
        instance5.set(7, 5);
        instance5.set(11, 23);
        instance5.set(12, 59);
        instance5.set(13, 59);
        Date time4 = instance5.getTime();
        data3.startTime = time2;
        data3.endTime = time3;
        data3.expiredTime = time4;
        // A new event always offers 3 coins for a target of 30 and starts with zero collected.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("coin", 3);
        data3.eventRewards = hashMap;
        data3.targetCount = 30;
        EventProgress progress3 = new EventProgress();
        progress3.data = data3;
        progress3.collected = 0;
        saveEvent(progress3);
        return progress3;
    }

    /**
     * Every write but the last skips flushing; the final putBoolean flushes them all together.
     */
    public void saveEvent(EventProgress eventProgress) {
        EventData eventData = eventProgress.data;
        PrefsUtil.putString(this.preferences, "eventId", eventData.eventId, false);
        Date date = eventData.startTime;
        Date date2 = eventData.endTime;
        Date date3 = eventData.expiredTime;
        PrefsUtil.putString(this.preferences, "startTime", dateFormat.format(date), false);
        PrefsUtil.putString(this.preferences, "endTime", dateFormat.format(date2), false);
        PrefsUtil.putString(this.preferences, "expiredTime", dateFormat.format(date3), false);
        PrefsUtil.putString(this.preferences, "eventType", eventData.eventType, false);
        Map<String, Integer> map = eventData.eventRewards;
        String rewardStr = "";
        int index = 0;
        // Writes the format parseRewards reads: pairs joined by commas with no trailing comma,
        // e.g. {coin=3} gives "coin:3".
        for (String key : map.keySet()) {
            rewardStr = androidx.activity.result.c_2.a(rewardStr, key, ":").append(map.get(key)).toString();
            if (index < map.size() - 1) {
                rewardStr = MessageFormatter.format(rewardStr, ",");
            }
            index = index + 1;
        }
        PrefsUtil.putString(this.preferences, "eventRewards", rewardStr, false);
        PrefsUtil.putInteger(this.preferences, "targetCount", eventData.targetCount, false);
        PrefsUtil.putInteger(this.preferences, "currentCount", eventProgress.collected, false);
        PrefsUtil.putBoolean(this.preferences, "receivedReward", eventProgress.received, true);
    }
}
