/*
 * Keeps one weekly event in a Preferences store. loadOrCreateEvent reads the saved fields and
 * rebuilds an EventProgress, which it keeps while still usable. Otherwise it builds a new
 * collectStar event for the current week and persists it through saveEvent. Dates are stored as
 * text in dateFormat, and rewards as a string that parseRewards splits on ',' and ':'. getInstance
 * hands out one shared instance, created on the first call, so all callers read and write the same
 * store. The static helpers turn an event's end time into a remaining time, clamped at zero, for
 * display.
 */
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
    /**
     * Assigned only inside getInstance, on its first call.
     */
    public static EventManager instance;
    /**
     * One pattern serves both writing and reading the three event dates: 14 digits down to the
     * second, so milliseconds are lost when a date is saved and read back.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    public Preferences preferences;

    public EventManager() {
        // The store is opened from GameConfig.prefsPrefix and the "_event_weekly" suffix; every
        // read and write below goes through it.
        this.preferences = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_event_weekly", Gdx.app);
    }

    /**
     * Milliseconds from now to endTime, floored at zero, so an event that has ended reports 0 and
     * never a negative value; endTime must be set or this throws NullPointerException.
     */
    public static long remainingMillis(EventData eventData) {
        long remaining = eventData.endTime.getTime() - new Date().getTime();
        return remaining < 0 ? 0L : remaining;
    }

    /**
     * Once the end has passed (remaining 0) this returns an empty string rather than a formatted
     * zero duration.
     */
    public static String formatRemaining(EventData eventData) {
        long remainingMillis = remainingMillis(eventData);
        return remainingMillis > 0 ? StringUtils2.formatDuration(remainingMillis) : "";
    }

    /**
     * The first call creates the instance and opens the store; later calls return that same
     * object.
     */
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
     * Splits entries on ',' and each entry on ':' into a name-to-amount map, e.g. "coin:3" gives
     * {coin=3} and "coin:3,gem:1" gives two entries, and a repeated name keeps its last amount. An
     * entry without ':' throws ArrayIndexOutOfBoundsException and a non-integer amount throws
     * NumberFormatException; rewardStr must not be null.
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
     * Returns the saved event while it is still usable, otherwise builds, saves and returns a
     * fresh one for the current week, so the result is never null but a call may write to the
     * store.
     */
    public EventProgress loadOrCreateEvent() {
        String savedId = PrefsUtil.getString(this.preferences, "eventId", (String) null);
        String savedStart = PrefsUtil.getString(this.preferences, "startTime", (String) null);
        String savedEnd = PrefsUtil.getString(this.preferences, "endTime", (String) null);
        String savedExpiry = PrefsUtil.getString(this.preferences, "expiredTime", (String) null);
        String savedType = PrefsUtil.getString(this.preferences, "eventType", (String) null);
        String savedRewards = PrefsUtil.getString(this.preferences, "eventRewards", (String) null);
        // Absent keys fall back to 0 and false; a target of 0 is then treated the same as having
        // no saved event.
        int savedTarget = PrefsUtil.getInteger(this.preferences, "targetCount", 0);
        int savedCount = PrefsUtil.getInteger(this.preferences, "currentCount", 0);
        boolean savedReceived = PrefsUtil.getBoolean(this.preferences, "receivedReward", false);
        EventProgress progress = null;
        // Any missing string key or a zero target skips reloading and goes straight to building a
        // new event.
        if (!(savedId == null || savedStart == null || savedEnd == null || savedExpiry == null || savedType == null || savedRewards == null || savedTarget == 0)) {
            EventData savedData = new EventData();
            EventProgress savedProgress = new EventProgress();
            // A date that does not match dateFormat or a malformed rewards string throws inside
            // this block; the catch drops the saved data, so a new event is built and its save
            // overwrites the old keys.
            try {
                savedData.eventId = savedId;
                savedData.startTime = dateFormat.parse(savedStart);
                savedData.endTime = dateFormat.parse(savedEnd);
                savedData.expiredTime = dateFormat.parse(savedExpiry);
                savedData.eventType = savedType;
                savedData.eventRewards = parseRewards(savedRewards);
                savedData.targetCount = savedTarget;
                savedProgress.data = savedData;
                savedProgress.collected = savedCount;
                savedProgress.received = savedReceived;
                progress = savedProgress;
            } catch (Exception e) {
                e.printStackTrace();
                progress = null;
            }
        }
        // 未过期，且未结束或奖励未领取时沿用已保存的事件
        if (progress != null) {
            EventData current = progress.data;
            Date now = Calendar.getInstance().getTime();
            // Example: after endTime but before expiredTime with received false, the old event is
            // still returned; once received is true in that window, or from expiredTime on, a new
            // event is built.
            if (now.compareTo(current.expiredTime) < 0 && (now.compareTo(current.endTime) < 0 || !progress.received)) {
                return progress;
            }
        }
        Calendar today = Calendar.getInstance();
        // The event id is the week's own year and its WEEK_OF_YEAR, joined as year_week; late
        // December in week 1 belongs to the next year.
        int weekYear = today.getWeekYear();
        int week = today.get(Calendar.WEEK_OF_YEAR);
        EventData newData = new EventData();
        // The week has no leading zero, e.g. week 7 gives an id ending in "_7".
        newData.eventId = KeyFormat.joinKey(weekYear, "_", week);
        newData.eventType = "collectStar";
        Calendar start = Calendar.getInstance();
        // clear() drops the current time's fields, so unset parts such as milliseconds are zero
        // and only the year, week, day and time set below decide the date.
        start.clear();
        start.set(Calendar.YEAR, weekYear);
        start.set(Calendar.WEEK_OF_YEAR, week);
        // Start is Friday 00:00:00 of this week; end is Sunday 23:59:59 and expiry
        // Thursday 23:59:59 of the next week, as the locale numbers weeks.
        start.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Date startDate = start.getTime();
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(Calendar.YEAR, weekYear);
        // week + 1 past the year's last week still resolves, because Calendar is lenient by
        // default and rolls into the next year.
        end.set(Calendar.WEEK_OF_YEAR, week + 1);
        // Example: with weeks that start on Sunday, this Sunday falls two days after the start
        // Friday, and the expiry Thursday below falls six days after it.
        end.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        Date endDate = end.getTime();
        Calendar expiry = Calendar.getInstance();
        expiry.clear();
        expiry.set(Calendar.YEAR, weekYear);
        expiry.set(Calendar.WEEK_OF_YEAR, week + 1);
        expiry.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        expiry.set(Calendar.HOUR_OF_DAY, 23);
        expiry.set(Calendar.MINUTE, 59);
        expiry.set(Calendar.SECOND, 59);
        Date expiryDate = expiry.getTime();
        newData.startTime = startDate;
        newData.endTime = endDate;
        newData.expiredTime = expiryDate;
        // Every new event gets 3 coin and a target of 30; collected starts at 0 and received keeps
        // its default false.
        HashMap<String, Integer> rewards = new HashMap<>();
        rewards.put("coin", 3);
        newData.eventRewards = rewards;
        newData.targetCount = 30;
        EventProgress newProgress = new EventProgress();
        newProgress.data = newData;
        newProgress.collected = 0;
        // Saved at once, so the next call within the window reloads this event, with its progress,
        // instead of building another.
        saveEvent(newProgress);
        return newProgress;
    }

    /**
     * Writes every key that loadOrCreateEvent reads, under the same names; data, its three dates
     * and its reward map must be non-null, or the calls below throw.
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
        // The ',' step runs after every entry except the last, since index only stays below
        // map.size() - 1 up to the final entry.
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
        // Of all the writes, only this last one passes true as the final argument.
        PrefsUtil.putBoolean(this.preferences, "receivedReward", eventProgress.received, true);
    }
}
