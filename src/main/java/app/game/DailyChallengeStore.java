/*
 * Keeps daily challenge progress in libGDX preferences: for each month either a list of day:count
 * pairs or a Finished marker, plus today's selection of days stamped with today's date.
 * buildMonthInfo is the main entry; it combines isMonthFinished, loadSelectedDaysOfMonth and
 * loadDayInfos into a ChallengeMonthInfo with one entry per day, each with a state from dayState,
 * and picks the day to show as selected. Reading through loadDayInfos also writes back: unfinished
 * days outside today's selection are reset to zero, and loadSelectedDays deletes a selection made
 * on an earlier day. All dates come from the device clock.
 */
package app.game;

import app.antique.PreferencesHelper;
import cn.lorrolix.choosePuzzle.entity.ChallengeDayInfo;
import cn.lorrolix.choosePuzzle.entity.ChallengeMonthInfo;
import cn.lorrolix.choosePuzzle.entity.MonthInfo;
import config.GameConfig;
import text.MessageFormatter;
import prefs.PrefsUtil;

import androidx.appcompat.widget.i_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DailyChallengeStore {

    /**
     * Set in the constructor from PreferencesHelper with the game prefix and the _dailyChallenge
     * suffix; every load and save here uses it, with month keys from monthKey and the fixed key
     * select_days.
     */
    public Preferences prefs;
    public static DailyChallengeStore instance;

    /**
     * Pattern for today's stamp in select_days; for a four-digit year it has the same shape as
     * dateKey, so day 5 of month 3 ends in 0305.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public DailyChallengeStore() {
        prefs = PreferencesHelper.getPreferences(new StringBuilder(), GameConfig.prefsPrefix, "_dailyChallenge", Gdx.app);
    }

    /**
     * Lazily creates the shared store on the first call; synchronized so that concurrent first
     * calls through this method build only one instance.
     */
    public static synchronized DailyChallengeStore getInstance() {
        if (instance == null) {
            instance = new DailyChallengeStore();
        }

        return instance;
    }


    public ChallengeMonthInfo buildMonthInfo(MonthInfo monthInfo) {
        boolean monthFinished = isMonthFinished(monthInfo.year, monthInfo.month);

        List<Integer> selectedDaysOfMonth = loadSelectedDaysOfMonth(monthInfo.year, monthInfo.month);


        // Loading also resets unfinished days outside today's selection and saves them, so partial
        // progress on those days is dropped here.
        List<ChallengeDayInfo> loadedDayInfos = loadDayInfos(monthInfo.year, monthInfo.month);
        List<ChallengeDayInfo> dayInfos = new ArrayList<ChallengeDayInfo>();


        // Builds exactly monthInfo.days entries for days 1 to days, reusing stored entries and
        // creating empty ones where nothing is stored, so index k always holds day k+1.
        for (int i = 1; i <= monthInfo.days; i++) {
            ChallengeDayInfo dayInfo = findDay(loadedDayInfos, i);
            if (dayInfo == null) {
                dayInfo = new ChallengeDayInfo();
                dayInfo.setDay(i);
            }

            if (monthFinished) {
                // Same count that loadStoredDays gives every day of a month stored as Finished.
                dayInfo.setFinishedCount(5);
            }

            dayInfo.setState(dayState(monthInfo.year, monthInfo.month, i));

            dayInfos.add(dayInfo);
        }

        // 当前系统时间
        int _y, _m;

        // Calendar.MONTH counts from 0, so 1 is added to compare with the 1-based month in
        // MonthInfo.
        Calendar calendar = Calendar.getInstance();
        _y = calendar.get(Calendar.YEAR);
        _m = calendar.get(Calendar.MONTH) + 1;

        // -1 for a month before the current one, 0 for the current month, 1 for a later one; only
        // used to bound the search for an unfinished day.
        int _monthState;

        // month < 当前月份
        if (monthInfo.year < _y || (monthInfo.year == _y && monthInfo.month < _m)) {
            _monthState = -1;
        } else if (monthInfo.year == _y && monthInfo.month == _m) {
            // month == 当前月份
            _monthState = 0;
        } else {
            // monthInfo.month > _m
            _monthState = 1;
        }


        int d = 0;

        // Today's selection keeps its stored order, so the last entry is taken as the most
        // recently selected day of this month.
        if (selectedDaysOfMonth.size() > 0) {
            int lastSelectedDay = selectedDaysOfMonth.get(selectedDaysOfMonth.size() - 1); // 最近选择的天
            d = lastSelectedDay;
        }

        // With no selection, searches back from today (current month) or from the last day (other
        // months) for the latest unfinished day; e.g. on day 12 with days 12 and 11 finished and
        // day 10 not, d becomes 10. If every day is finished, d stays 0.
        if (d == 0) {
            // 找到最后一个未完成的天
            int dayLimit = _monthState == 0 ? monthInfo.dayOfMonth : monthInfo.days;
            // monthInfo.dayOfMonth must not exceed monthInfo.days, since it indexes dayInfos.
            for (int k = dayLimit - 1; k >= 0; k--) {
                ChallengeDayInfo tmpDayInfo = dayInfos.get(k);
                if (!tmpDayInfo.isFinished()) {
                    d = k + 1;
                    break;
                }
            }
        }

        ChallengeMonthInfo challengeMonthInfo = new ChallengeMonthInfo();
        challengeMonthInfo.setInfo(monthInfo);
        challengeMonthInfo.setDayInfoList(dayInfos);
        challengeMonthInfo.setCurrSelectedDay(d);
        challengeMonthInfo.setFinished(monthFinished);

        return challengeMonthInfo;
    }

    /**
     * True when the month's stored value is the Finished marker, or when every day from 1 to the
     * month's day count has a stored entry that reports finished; a missing entry, as in a month
     * with nothing stored, gives false.
     */
    public final boolean isMonthFinished(int year, int month) {
        String key = monthKey(year, month);
        String data = PrefsUtil.getString(prefs, key, null);
        if (data != null) {
            if (data.trim().equals("Finished")) {
                return true;
            }
        }

        // Only its days field is used, as the number of days to check.
        MonthInfo info = i_2.l(year, month);

        int totalDays = info.days;

        List<ChallengeDayInfo> storedDays = loadStoredDays(year, month);

        for (int i = 1; i <= totalDays; i++) {
            ChallengeDayInfo dayInfo = findDay(storedDays, i);

            if (dayInfo == null) {
                return false;
            }

            if (!dayInfo.isFinished()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares the given date with the device date and returns -1 for a past day, 0 for today, 1
     * for a future day; e.g. on day 15 of the current month, day 14 gives -1 and day 16 gives 1.
     */
    public final int dayState(int year, int month, int day) {
        // 当前系统时间
        int _y, _m, _d;

        Calendar calendar = Calendar.getInstance();
        _y = calendar.get(Calendar.YEAR);
        _m = calendar.get(Calendar.MONTH) + 1;
        _d = calendar.get(Calendar.DAY_OF_MONTH);

        // day < 当前天
        if (year < _y
                || (year == _y && month < _m)
                || (year == _y && month == _m && day < _d)) {
            return -1;
        } else if (year == _y && month == _m && day == _d) {
            // month == 当前天
            return 0;
        } else {
            // day > _d
            return 1;
        }
    }


    /**
     * 加载已选天数/每天的状态
     */
    public final List<ChallengeDayInfo> loadDayInfos(int year, int month) {
        // Only days in today's selection may keep a partial count.
        List<Integer> selectedDays = loadSelectedDaysOfMonth(year, month);
        List<ChallengeDayInfo> storedDays = loadStoredDays(year, month);

        boolean needSave = false;

        // 将排除了正在挑战的"天"的完成个数"总数"重置为0
        for (ChallengeDayInfo dayInfo : storedDays) {
            int day = dayInfo.getDay();
            // Example: with stored 3:2 and 4:1, day 4 selected and day 3 not finished, day 3 is
            // reset and saved back as 3:0.
            if (!selectedDays.contains(day)) {
                if (!dayInfo.isFinished()) {
                    // 当前“天”并没有完成挑战
                    // 需要将总数重置为0
                    dayInfo.setFinishedCount(0);
                    needSave = true;
                }
            }
        }

        // 更新到持久保存
        if (needSave) {
            // Written only when something changed, so a plain read leaves storage untouched.
            saveDayInfos(year, month, storedDays);
        }

        return storedDays;
    }

    /**
     * 保存所有天数的信息
     */
    public final void saveDayInfos(final int year, final int month, List<ChallengeDayInfo> dayInfos) {
        // Sorts the caller's list in place by day, so the stored string is ascending: day 5 with
        // count 2 and day 1 with count 5 are written as 1:5,5:2.
        Collections.sort(dayInfos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                ChallengeDayInfo dayInfo1 = (ChallengeDayInfo) o1;
                ChallengeDayInfo dayInfo2 = (ChallengeDayInfo) o2;

                return dayInfo1.getDay() - dayInfo2.getDay();
            }
        });


        String key = monthKey(year, month);
        String info = "";
        // Each entry gets a trailing comma and the last one is cut off below; an empty list stores
        // an empty string, which loadStoredDays reads back as no days.
        for (ChallengeDayInfo dayInfo : dayInfos) {
            info += dayInfo.getDay() + ":" + dayInfo.getFinishedCount() + ",";
        }

        if (info.endsWith(",")) {
            info = info.substring(0, info.length() - 1);
        }

        PrefsUtil.putString(this.prefs, key, info, true);
    }

    /**
     * Zero-pads month and day to two digits, so month 3, day 5 gives the year followed by 0305.
     */
    public final String dateKey(int year, int month, int day) {
        return year + (month < 10 ? "0" + month : month + "") + (day < 10 ? "0" + day : day + "");
    }

    /**
     * Padded like dateKey, so every date key of a month starts with its month key, which
     * loadSelectedDaysOfMonth relies on; month 11 gives the year followed by 11.
     */
    public final String monthKey(int year, int month) {
        return year + (month < 10 ? "0" + month : month + "");
    }

    public final List<ChallengeDayInfo> loadStoredDays(int year, int month) {
        List<ChallengeDayInfo> dayInfos = new ArrayList<ChallengeDayInfo>();

        String key = monthKey(year, month);

        String info = PrefsUtil.getString(prefs, key, null);

        // Nothing stored, or only blanks, gives an empty list.
        if (info == null || info.trim().length() == 0) {
            return dayInfos;
        }

        MonthInfo monthInfo = i_2.l(year, month);

        // The Finished marker expands to every day of the month with count 5 and its state set;
        // entries parsed below get no state, which is left to callers such as buildMonthInfo.
        if (info.trim().equals("Finished")) {
            // 这个月已经被挑战完成
            for (int i = 1; i <= monthInfo.days; i++) {
                ChallengeDayInfo dayInfo = new ChallengeDayInfo();
                dayInfo.setDay(i);
                dayInfo.setFinishedCount(5);
                dayInfo.setState(dayState(year, month, i));
                dayInfos.add(dayInfo);
            }

            return dayInfos;
        }

        // 状态格式 day:finishedCount,day1:finishedCount, ...
        String[] datas = null;
        if (info.contains(",")) {
            datas = info.split(",");
        } else {
            datas = new String[]{info};
        }

        // Each entry is day:count; one that fails to parse, such as a missing count or a
        // non-number, is printed and skipped, so the rest still load.
        for (String data : datas) {
            try {
                String[] _ds = data.split(":");
                ChallengeDayInfo dayInfo = new ChallengeDayInfo();
                int day = Integer.parseInt(_ds[0]);
                int finishedCount = Integer.parseInt(_ds[1]);
                dayInfo.setDay(day);
                dayInfo.setFinishedCount(finishedCount);
                dayInfos.add(dayInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return dayInfos;
    }

    /**
     * Linear scan returning the first entry with the given day, or null when none matches.
     */
    public static ChallengeDayInfo findDay(List<ChallengeDayInfo> dayInfos, int day) {
        for (ChallengeDayInfo dayInfo : dayInfos) {
            if (dayInfo.getDay() == day) {
                return dayInfo;
            }
        }

        return null;
    }

    /**
     * 加载每月选择的天数
     */
    public final List<Integer> loadSelectedDaysOfMonth(int year, int month) {
        String monthKey = monthKey(year, month);

        List<Integer> selectedDaysOfMonth = new ArrayList<Integer>();

        List<String> daysInfo = loadSelectedDays();
        // loadSelectedDays returns null when nothing valid is stored for today.
        if (daysInfo != null) {
            for (String dateKey : daysInfo) {
                // Keeps only keys of this month and parses what follows the month key as the day,
                // e.g. a key ending in 0305 gives 5 for month 3; keys that do not parse are
                // printed and skipped.
                if (dateKey.startsWith(monthKey)) {
                    // 已选天的信息
                    String day = dateKey.replace(monthKey, "");
                    try {
                        selectedDaysOfMonth.add(Integer.parseInt(day));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return selectedDaysOfMonth;
    }

    /**
     * 加载当前选择的天数
     */

    public final List<String> loadSelectedDays() {
        List<String> days = null;

        // 系统当前时间
        String currDay = dateFormat.format(new Date());

        boolean needReset = false;


        // 今天已经选择日期
        String daysInfo = PrefsUtil.getString(prefs, "select_days", null);

        if (daysInfo != null) {
            // The stored value must be today's stamp, a '|' and comma-separated date keys; only
            // then is the list returned.
            String[] _ds = daysInfo.split("\\|");
            // A value with no '|', more than one, or nothing after it (split drops trailing empty
            // parts) is deleted like a stale one.
            if (_ds.length == 2) {
                String day = _ds[0];
                String _days = _ds[1];

                // A selection made on an earlier day is deleted, so a selection lasts one calendar
                // day by the device clock.
                if (day.equals(currDay)) {
                    String[] dates = null;
                    if (_days.contains(",")) {
                        dates = _days.split(",");
                    } else {
                        dates = new String[]{_days};
                    }

                    days = new ArrayList<String>(Arrays.asList(dates));

                    return days;
                } else {
                    // 如果跨天了，那么"选择天"留空
                    // 需要主动删除
                    needReset = true;

                }
            } else {
                needReset = true;
            }
        }

        // When nothing was stored, nothing is removed and null is returned.
        if (needReset) {
            PrefsUtil.remove(prefs, "select_days", true);
        }

        return days;
    }

    /**
     * 保存当前选择的天数
     */
    public final void saveSelectedDays(List<String> days) {
        // The value is meant for loadSelectedDays, which expects today's stamp, a '|' and
        // comma-separated date keys, and stops returning it on the next calendar day.
        String currDay = dateFormat.format(new Date());

        String daysStr = "";
        for (String day : days) {
            daysStr = MessageFormatter.format(daysStr, day, ",");
        }

        if (daysStr.endsWith(",")) {
            daysStr = daysStr.substring(0, daysStr.length() - 1);
        }

        String str = MessageFormatter.format(currDay, "|", daysStr);

        PrefsUtil.putString(prefs, "select_days", str, true);
    }

}
