package androidx.appcompat.widget;

import java.util.Calendar;

import com.badlogic.gdx.Gdx;

import cn.lorrolix.choosePuzzle.entity.MonthInfo;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The game's own static helpers (filed under an androidx name in the first commit).
 */
public class i_2 {

    /**
     * Reads the text of a data file among the game's internal files, e.g. "resources.xml".
     */
    public static String z(String path) {
        return Gdx.files.internal(path).readString("UTF-8");
    }

    /**
     * An action of the given class from its pool (the actor frees it back when it ends), like
     * Actions.action(Class).
     */
    public static <T extends Action> T a(Class<T> type) {
        return Actions.action(type);
    }

    /**
     * The initial capacity for a hash set or map that will hold expectedSize elements without
     * growing (with the default load factor 0.75).
     */
    public static int w(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * The calendar month (month 1-12): its number of days, today's day when it is the current month
     * (else its last day), and its first and last day as "yyyyMMdd".
     */
    public static MonthInfo l(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        Calendar today = (Calendar) calendar.clone();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        MonthInfo info = new MonthInfo();
        info.year = year;
        info.month = month;
        info.days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean current = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1;
        info.dayOfMonth = current ? today.get(Calendar.DAY_OF_MONTH) : info.days;
        String prefix = year + (month < 10 ? "0" : "") + month;
        info.firstDayString = prefix + "01";
        info.lastDayString = prefix + info.days;
        return info;
    }
}
