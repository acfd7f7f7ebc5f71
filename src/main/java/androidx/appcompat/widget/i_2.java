package androidx.appcompat.widget;

import java.util.Calendar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

import cn.lorrolix.choosePuzzle.entity.ChallengeParam;
import cn.lorrolix.choosePuzzle.entity.LevelMode;
import cn.lorrolix.choosePuzzle.entity.MonthInfo;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.guide.UiLoader;
import app.jigsaw.data.JigsawLevelData;
import app.ui2.UiDataStore;
import app.util2.ActorLayout;

import cn.lorrolix.choosePuzzle.entity.BaseLevelDataDefinition;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.JigsawGameScreen;
import cn.lorrolix.screens.MosaicGameScreen;
import cn.lorrolix.screens.PolygonGameScreen;
import cn.lorrolix.screens.TileGameScreen;

import loader.AssetLevelLoaderBase;

import puzzle.LevelContext;

/**
 * The game's own static helpers (filed under an androidx name in the first commit).
 */
public class i_2 {

    /**
     * Reads the text of a data file among the game's internal files, e.g. "resources.xml".
     */
    public static String z(String path) {
        // Read as UTF-8 whatever the platform default is.
        return Gdx.files.internal(path).readString("UTF-8");
    }

    /**
     * An action of the given class from its pool (the actor frees it back when it ends), like
     * Actions.action(Class).
     */
    public static <T extends Action> T a(Class<T> type) {
        // Pooled: do not keep a reference after the action ends, since the pool hands it out
        // again.
        return Actions.action(type);
    }

    /**
     * The initial capacity for a hash set or map that will hold expectedSize elements without
     * growing (with the default load factor 0.75).
     */
    public static int w(int expectedSize) {
        // 0, 1 and 2 give 1, 2 and 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // From 2^30 up the result would not fit an int, so the largest int is returned.
        if (expectedSize < (1 << 30)) {
            // 12 gives 12 / 0.75 + 1 = 17.
            return (int) (expectedSize / 0.75f + 1f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * The level-file parser for a puzzle mode (LevelMode type): tile, mosaic, jigsaw, else polygon.
     */
    public static AssetLevelLoaderBase k(String mode) {
        // A null or unknown mode falls through to the polygon parser.
        if (LevelMode.tile.getType().equals(mode)) {
            return new app.jigsaw.LevelDefinitionLoader();
        } else if (LevelMode.mosaic.getType().equals(mode)) {
            return new puzzle.mosaic.MosaicLevelLoader();
        } else if (LevelMode.jigsaw.getType().equals(mode)) {
            return new jigsaw.AssetLevelLoader();
        }
        return new loader.LevelMapLoader();
    }

    /**
     * The calendar month (month 1-12): its number of days, today's day when it is the current month
     * (else its last day), and its first and last day as "yyyyMMdd".
     */
    public static MonthInfo l(int year, int month) {
        // today is cloned before clear, so it keeps the current date and time.
        Calendar calendar = Calendar.getInstance();
        Calendar today = (Calendar) calendar.clone();
        calendar.clear();
        // Calendar months count from 0; clear left the time at midnight.
        calendar.set(year, month - 1, 1);
        MonthInfo info = new MonthInfo();
        info.year = year;
        info.month = month;
        // February 2024 gives 29.
        info.days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Past and future months report their last day.
        boolean current = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1;
        info.dayOfMonth = current ? today.get(Calendar.DAY_OF_MONTH) : info.days;
        // Only the month is padded: 2024 and 3 give "202403", first "20240301", last "20240331".
        String prefix = year + (month < 10 ? "0" : "") + month;
        info.firstDayString = prefix + "01";
        info.lastDayString = prefix + info.days;
        return info;
    }

    /**
     * The game screen of a puzzle mode (LevelMode type): tile, mosaic, jigsaw, else polygon.
     */
    public static Class i(String mode) {
        // A null or unknown mode falls through to the polygon screen.
        if (LevelMode.tile.getType().equals(mode)) {
            return TileGameScreen.class;
        } else if (LevelMode.mosaic.getType().equals(mode)) {
            return MosaicGameScreen.class;
        } else if (LevelMode.jigsaw.getType().equals(mode)) {
            return JigsawGameScreen.class;
        }
        return PolygonGameScreen.class;
    }

    /**
     * Gives a level its lives for a new play (3 for an online VIP, else 2).
     */
    public static void A(LevelContext context) {
        UiLoader.applyDifficulty(context);
    }

    /**
     * Readies a level definition for its game screen: a tile level without other levels to cut its
     * decoy pieces from gets the other tile maps of its kind (map/basic/tile/basic_1.bat, _2, ...)
     * that show another picture; with none, it cuts them from itself (the same shapes in other tiles).
     */
    public static void B(BaseLevelDataDefinition definition) {
        // Only tile levels change; other modes pass through.
        if (definition instanceof JigsawLevelData) {
            JigsawLevelData tileLevel = (JigsawLevelData) definition;
            // Sub-definitions already present are kept, so readying a level twice adds nothing.
            if (tileLevel.subDefinitions.isEmpty()) {
                // Type "basic" gives "map/basic/tile/basic_1.bat", "_2" and so on.
                String maps = "map/" + definition.getType() + "/tile/" + definition.getType() + "_";
                // The .bat file decides whether number n exists; the .tmx of that number is what
                // is loaded. The scan stops at the first missing number.
                for (int n = 1; Gdx.files.internal(maps + n + ".bat").exists(); n++) {
                    BaseLevelDataDefinition other = k(LevelMode.tile.getType()).loadLevel(maps + n + ".tmx", new InternalFileHandleResolver());
                    // Maps with this level's picture are skipped, so decoys show another picture.
                    if (!definition.getImage().equals(other.getImage())) {
                        tileLevel.subDefinitions.add((JigsawLevelData) other);
                    }
                }
            }
            // With no other map, the level cuts its decoys from itself.
            if (tileLevel.subDefinitions.isEmpty()) {
                tileLevel.subDefinitions.add(tileLevel);
            }
        }
    }

    /**
     * Starts basic level n on its mode's game screen.
     */
    public static void p(int level) {
        play(ActorLayout.getBasicLevel(level));
    }

    /**
     * Starts master level n on its mode's game screen.
     */
    public static void s(int level) {
        play(ActorLayout.getMasterLevel(level));
    }

    /**
     * Starts level n of story section (story) `section` for step `step` of that story: SuccessDialog
     * then returns to the story screen with the step finished.
     */
    public static void v(int level, int section, int step) {
        // The story level is looked up by section, then level.
        BaseLevelDataDefinition definition = ActorLayout.loadStoryLevel(section, level);
        LevelContext context = new LevelContext();
        context.storyParam = new cn.lorrolix.choosePuzzle.entity.StoryParam(section, step);
        play(context, definition);
    }

    /**
     * Starts (or replays) a PK match against progress.user on the levels of progress.levelGroup.
     */
    public static void t(userLevel.UserProgress progress) {
        // A replay starts again from the first level with no steps counted.
        progress.seqIndex = 0;
        progress.stepCount = 0;
        LevelContext context = new LevelContext();
        context.tileSet = progress;
        // The match opens on the group's first level.
        context.levelDefinition = progress.levelGroup.levels.get(0);
        context.levelClass = cn.lorrolix.screens.PKGameScreen.class;
        A(context);
        // Every level of the group is readied before the screen opens.
        for (BaseLevelDataDefinition definition : progress.levelGroup.levels) {
            B(definition);
        }
        // The context is both stored under "model" and passed to the screen.
        UiDataStore.put("model", context);
        GameHolder.get().goScreen(context.levelClass, new VMap().set("model", context));
    }

    /**
     * Starts antique level n from the antique level list; started: the run goes on to level n+1 after
     * the sale, instead of back to the antique shop.
     */
    public static void n(int level, boolean started) {
        // The antique list must hold an AntiqueLevelData here, or the cast fails.
        o((levelData.AntiqueLevelData) ActorLayout.getAntiqueLevel(level), started);
    }

    /**
     * Starts (or replays) an antique level on the antique game screen, with a fresh auction stage
     * (LevelContext.stage) for its prices.
     */
    public static void o(levelData.AntiqueLevelData definition, boolean started) {
        LevelContext context = new LevelContext();
        context.levelClass = cn.lorrolix.screens.AntiqueGameScreen.class;
        context.levelDefinition = definition;
        context.started = started;
        // A new HandlerChain on every start, so a replay gets a fresh auction stage.
        context.stage = new app.action.HandlerChain(definition);
        A(context);
        UiDataStore.put("model", context);
        GameHolder.get().goScreen(context.levelClass, new VMap().set("model", context));
    }

    /**
     * Starts the current step of a dive round: dive level round.source[round.offset], with the round
     * as the level's pieceSet (the step count on the game screen, the step's reward afterwards).
     */
    public static void r(model.StreamReader round) {
        // source must be a List of Integer; offset is the current step's index.
        int level = (Integer) ((java.util.List) round.source).get(round.offset);
        LevelContext context = new LevelContext();
        context.pieceSet = round;
        play(context, ActorLayout.getDiveLevel(level));
    }

    /**
     * Starts a customer's order on the restaurant screen: its dishes are played one after another,
     * from the first.
     */
    public static void u(restaurantData.CrowdOrder order) {
        // Every start, and every replay, begins at the first dish.
        order.orderIndex = 0;
        LevelContext context = new LevelContext();
        context.restaurantState = order;
        context.levelClass = cn.lorrolix.screens.RestaurantGameScreen.class;
        // The screen opens on the first dish; all dishes are readied below.
        context.levelDefinition = order.levelData.orders.get(0);
        A(context);
        for (BaseLevelDataDefinition dish : order.levelData.orders) {
            B(dish);
        }
        UiDataStore.put("model", context);
        GameHolder.get().goScreen(context.levelClass, new VMap().set("model", context));
    }

    /**
     * A new play of a level: its context (game screen, lives) goes to the screen's resource loader and
     * to the screen.
     */
    /** Starts the daily challenge of a day: the master level numbered as the day of the month. */
    public static void q(int year, int month, int day) {
        // The day doubles as the master level number: day 15 plays master level 15.
        BaseLevelDataDefinition definition = ActorLayout.getMasterLevel(day);
        definition.setDailyChallenge(true);
        LevelContext context = new LevelContext();
        context.challengeParam = new ChallengeParam(year, month, day);
        play(context, definition);
    }

    private static void play(BaseLevelDataDefinition definition) {
        play(new LevelContext(), definition);
    }

    /** As play(definition), for a context that already carries its mode's data (story, PK). */
    private static void play(LevelContext context, BaseLevelDataDefinition definition) {
        // The screen always comes from the level's mode, replacing any levelClass already set.
        context.levelClass = i(definition.getMode());
        context.levelDefinition = definition;
        // Lives are given before the definition is readied.
        A(context);
        B(definition);
        UiDataStore.put("model", context);
        GameHolder.get().goScreen(context.levelClass, new VMap().set("model", context));
    }

    /**
     * A level map's text as one line (its line breaks removed), the form it is uploaded in.
     */
    public static String h(String text) {
        // Only CR and LF are removed; spaces and tabs stay.
        return text.replace("\r", "").replace("\n", "");
    }
}
