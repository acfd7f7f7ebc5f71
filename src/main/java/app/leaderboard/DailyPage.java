package app.leaderboard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import androidx.appcompat.widget.i_2;
import app.game.DailyChallengeStore;
import app.game.GameUserStore;
import app.util.AudioManager;
import app.util.UiBinder;
import cn.lorrolix.choosePuzzle.entity.ChallengeDayInfo;
import cn.lorrolix.choosePuzzle.entity.ChallengeMonthInfo;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;
import prefs.PrefsUtil;

/**
 * The daily challenge page: a month's calendar. Each day up to today can be played; a day is
 * finished after five wins (DailyChallengeStore), and a month whose days are all finished gives a
 * cup. The arrows turn the month, from January 2022 up to the current month; the cup opens the
 * list of months (CupsDialog). Layouts: ui/page/daily_page.xml, template dailyDay.
 */
public class DailyPage extends BaseScreen {
    /** Colours of a day: finished, today, a past day, a day to come. */
    public static final Color FINISHED = new Color(0.35f, 0.75f, 0.35f, 1);
    public static final Color TODAY = new Color(1f, 0.6f, 0.2f, 1);
    public static final Color PAST = new Color(0.4f, 0.6f, 0.9f, 1);
    public static final Color FUTURE = new Color(0.6f, 0.6f, 0.6f, 1);

    /** The month shown (its YEAR and MONTH fields). */
    public Calendar calendar = Calendar.getInstance();
    public ChallengeMonthInfo monthInfo;
    public Group layout;
    public Label monthLabel;
    public Label progressLabel;
    public Label cupsLabel;
    public Actor prevButton;
    public Actor nextButton;
    public Actor cupsButton;
    /** The day cells, 7 to a row, Sunday or Monday first as the locale has it. */
    public Group daysGroup;
    public List<Group> dayCells = new ArrayList<Group>();

    public DailyPage(Group container, VScreen screen) {
        super(container, screen);
    }

    @Override
    public void bindUI() {
        layout = new Group();
        UiBinder.bind(layout, "ui/page/daily_page.xml");
        // The page takes the container's size; the layout is centred across it and pinned to the
        // top.
        setSize(container.getWidth(), container.getHeight());
        layout.setPosition(getWidth() / 2 - layout.getWidth() / 2, getHeight() - layout.getHeight());
        addActor(layout);
        monthLabel = layout.findActor("monthLabel");
        progressLabel = layout.findActor("progressLabel");
        cupsLabel = layout.findActor("cupsLabel");
        prevButton = layout.findActor("prev");
        nextButton = layout.findActor("next");
        cupsButton = layout.findActor("cups");
        daysGroup = layout.findActor("daysGroup");
    }

    @Override
    public void bindListeners() {
        prevButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                turnMonth(-1);
            }
        });
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                turnMonth(1);
            }
        });
        cupsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                ((MainScreen) screen).showCupsDialog();
            }
        });
    }

    @Override
    public void show(Map<String, Object> params) {
        // Rebuilt on each show, so wins made since the last visit appear.
        setVisible(true);
        refresh();
    }

    /** Shows the month before (-1) or after (1), within January 2022 .. the current month. */
    public void turnMonth(int step) {
        // Months are counted as year*12 plus the 0-based month: January 2022 is 24264, March 2024
        // is 24290.
        int month = monthIndex(calendar) + step;
        Calendar now = Calendar.getInstance();
        // Out of range does nothing; refresh hides the arrows at both ends to match these bounds.
        if (month < 2022 * 12 || month > monthIndex(now)) {
            return;
        }
        // add rolls the year over, so December plus one gives January of the next year.
        calendar.add(Calendar.MONTH, step);
        refresh();
    }

    private static int monthIndex(Calendar c) {
        return c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
    }

    /** Builds the calendar of the month in calendar again. */
    public void refresh() {
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based; here month runs 1..12 for the store and the label.
        int month = calendar.get(Calendar.MONTH) + 1;
        monthInfo = DailyChallengeStore.getInstance().buildMonthInfo(i_2.l(year, month));
        // Zero-padded, so March 2024 shows as 2024-03.
        monthLabel.setText(year + "-" + (month < 10 ? "0" : "") + month);
        progressLabel.setText(monthInfo.getFinishedDays() + "/" + monthInfo.getInfo().days);
        Integer cups = GameUserStore.getInstance().readGameUser2().user.getDailyCups();
        // No cups stored reads as 0.
        cupsLabel.setText(String.valueOf(cups != null ? cups : 0));
        prevButton.setVisible(monthIndex(calendar) > 2022 * 12);
        nextButton.setVisible(monthIndex(calendar) < monthIndex(Calendar.getInstance()));

        // Old cells are removed before rebuilding, so repeated shows do not stack them.
        daysGroup.clear();
        dayCells.clear();
        // A copy, so setting the day to 1 leaves the shown month's calendar untouched.
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Blank cells before day 1: with Monday first, a month starting on Wednesday gives (4 - 2
        // + 7) % 7 = 2.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        float cellWidth = daysGroup.getWidth() / 7;
        for (ChallengeDayInfo day : monthInfo.getDayInfoList()) {
            Group cell = createDayCell(year, month, day);
            // Day 10 with offset 2 is slot 11, which is column 4 of row 1 (both 0-based).
            int slot = offset + day.getDay() - 1;
            // Rows go down from the top of daysGroup with 4 pixels between them; each cell is
            // centred in its column.
            cell.setPosition((slot % 7) * cellWidth + (cellWidth - cell.getWidth()) / 2,
                    daysGroup.getHeight() - (slot / 7 + 1) * (cell.getHeight() + 4));
            daysGroup.addActor(cell);
            dayCells.add(cell);
        }
    }

    /** One day of the calendar: its number, its wins out of five, its colour by state. */
    public Group createDayCell(final int year, final int month, final ChallengeDayInfo day) {
        final Group cell = new Group();
        UiBinder.bind(cell, "dailyDay");
        cell.setName("day" + day.getDay());
        Image bg = cell.findActor("bg");
        ((Label) cell.findActor("dayLabel")).setText(String.valueOf(day.getDay()));
        ((Label) cell.findActor("countLabel")).setText(day.getState() > 0 ? "" : Math.min(day.getFinishedCount(), 5) + "/5");
        cell.findActor("finished").setVisible(day.isFinished());
        cell.findActor("selected").setVisible(day.getDay() == monthInfo.getCurrSelectedDay());
        // Finished takes precedence over state; state 0 is today, below 0 a past day, above 0 a
        // day to come.
        bg.setColor(day.isFinished() ? FINISHED : day.getState() == 0 ? TODAY : day.getState() < 0 ? PAST : FUTURE);
        cell.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AudioManager.playSound("common/sound.button.click");
                playDay(cell, year, month, day);
            }
        });
        return cell;
    }

    /**
     * Starts the day's challenge, keeping the day among today's picks; a day to come shows "locked"
     * and a finished day "finished".
     */
    public void playDay(Actor cell, int year, int month, ChallengeDayInfo day) {
        if (day.getState() > 0 || day.isFinished()) {
            Vector2 p = cell.localToStageCoordinates(new Vector2(cell.getWidth() / 2, cell.getHeight() + 20));
            PrefsUtil.showToast(day.isFinished() ? "vstring/msg_day_finished" : "vstring/msg_locked", p.x, p.y, 2, getStage());
            return;
        }
        DailyChallengeStore store = DailyChallengeStore.getInstance();
        String dateKey = store.dateKey(year, month, day.getDay());
        List<String> selected = store.loadSelectedDays();
        // With no saved list yet, an empty one is started.
        if (selected == null) {
            selected = new ArrayList<String>();
        }
        // Each day is stored once, and the list is saved only when it changed.
        if (!selected.contains(dateKey)) {
            selected.add(dateKey);
            store.saveSelectedDays(selected);
        }
        i_2.q(year, month, day.getDay());
    }
}
