package callee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.math.MathUtils;

import app.antique.LevelRepository;
import app.game.DataSubmitter;
import app.ui2.UiDataStore;
import app.util2.ActorLayout;
import cn.lorrolix.choosePuzzle.entity.LevelItem;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.AntiqueChooseScreen;
import cn.lorrolix.screens.DiveMainScreen;
import cn.lorrolix.screens.MainScreen;
import cn.lorrolix.screens.PKDescScreen;
import cn.lorrolix.screens.RestaurantOrderChooseScreen;
import cn.lorrolix.screens.StorysScreen;
import cn.lorrolix.screens.TripleGameScreen;
import config.GameConfig;
import levelData.AntiqueLevelData;
import restaurant.ProgressStore;
import restaurantData.CrowdOrder;
import tripledata.TripleLevelData;

/**
 * Navigation between the game's screens.
 */
public class CalleeHandler {

    /** Opens the main screen on the given tab (MainScreen.PAGE_HOME .. PAGE_SHOP). */
    public static void navigateHome(int page) {
        pushScreen(new VMap<String, Object>().set(MainScreen.key_page, page));
    }

    /** Leaves a dive puzzle for the dive's main screen. */
    public static void goDiveHome() {
        GameHolder.get().goScreen(DiveMainScreen.class);
    }

    /** Opens the main screen with the given context ("page", "firstLoginReward"). */
    public static void pushScreen(Map<String, Object> contextMap) {
        GameHolder.get().goScreen(MainScreen.class, contextMap);
    }

    /**
     * Opens the main screen on the leaderboard tab, showing the ranking of the given type (0 levels,
     * 1 cups, 2 prestige, 3 restaurant score, 4 dive prestige, 5 PK prestige, 6 triple stars).
     */
    public static void goPageIndex(int type) {
        // The ranking type travels in the context under the key "type", next to the page.
        pushScreen(new VMap<String, Object>().set(MainScreen.key_page, MainScreen.PAGE_RANK).set("type", type));
    }

    /**
     * Picks one key at random, each with a chance proportional to its weight; null when the map is
     * empty or no weight is above 0.
     */
    public static <K> K pickRandomKey(Map<K, Integer> weights) {
        int total = 0;
        for (Integer weight : weights.values()) {
            // Negative weights count as 0, so they never win and never lower the total.
            total += Math.max(0, weight);
        }
        if (total <= 0) {
            return null;
        }
        // MathUtils.random(n) includes n, so r runs from 0 to total-1.
        int r = MathUtils.random(total - 1);
        for (Map.Entry<K, Integer> entry : weights.entrySet()) {
            // Example: with {a:1, b:3}, total is 4. r 0 picks a, and r 1 to 3 pick b. Iteration
            // order follows the map.
            r -= Math.max(0, entry.getValue());
            if (r < 0) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Opens the story list. */
    public static void openStory() {
        GameHolder.get().goScreen(StorysScreen.class);
    }

    /** Leaves a story for the story list. */
    public static void backFromStory() {
        openStory();
    }

    /** Opens the PK mode (its description screen, where a match starts). */
    public static void openPk() {
        GameHolder.get().goScreen(PKDescScreen.class);
    }

    /** Leaves a PK match (won, lost or quit) for the PK description screen. */
    public static void handleClose() {
        openPk();
    }

    /** Starts triple level n. */
    public static void startTriple(int level) {
        GameHolder.get().goScreen(TripleGameScreen.class,
                new VMap<String, Object>().set(TripleGameScreen.key_levelData, TripleLevelData.load(level)));
    }

    /** Leaves a failed triple level (level n) for the home page. */
    public static void exitGame(int level) {
        navigateHome(MainScreen.PAGE_HOME);
    }

    /** Opens the shop page, where ads can be removed. */
    public static void openRemoveAds(int from) {
        navigateHome(MainScreen.PAGE_SHOP);
    }

    /**
     * Opens the antique shop with four antique levels for sale, drawn at random from the antique
     * level list (for its resource loader and for the screen).
     */
    public static void openAntique() {
        // Shuffles a copy so the repository's own list keeps its order.
        List<LevelItem> items = new ArrayList<LevelItem>(LevelRepository.getInstance().levels);
        Collections.shuffle(items);
        List<AntiqueLevelData> definitions = new ArrayList<AntiqueLevelData>();
        // Stops at four. It gives fewer when the level list is shorter.
        for (int i = 0; i < items.size() && definitions.size() < 4; i++) {
            definitions.add((AntiqueLevelData) ActorLayout.getAntiqueLevel(items.get(i).getId()));
        }
        // Also stored in UiDataStore, so it is reachable outside the screen context.
        UiDataStore.put("antiqueLevelDataDefinitions", definitions);
        GameHolder.get().goScreen(AntiqueChooseScreen.class,
                new VMap<String, Object>().set(AntiqueChooseScreen.key_levelDataDefinitions, definitions));
    }

    /** Leaves an antique level (quit or lost) for the antique shop. */
    public static void exitLevel() {
        openAntique();
    }

    /** After an antique from the shop was sold: back to the shop, with new antiques. */
    public static void onAntiqueLevelEnd() {
        openAntique();
    }

    /** Opens the dive mode's main screen (boat, O2 level, start). */
    public static void openDive() {
        GameHolder.get().goScreen(DiveMainScreen.class);
    }

    /** After a dive that caught nothing: back to the dive's main screen. */
    public static void finishDive() {
        openDive();
    }

    /** After the last puzzle of a dive's catch: back to the dive's main screen. */
    public static void onDiveLevelEnd() {
        openDive();
    }

    /** After the rest of a dive's catch was discarded: back to the dive's main screen. */
    public static void onDiveDiscarded() {
        openDive();
    }

    /** Gives up a failed dive (no revive): back to the dive's main screen. */
    public static void sendNotify() {
        openDive();
    }

    /** Opens the restaurant: the four orders waiting in the current restaurant. */
    public static void openRestaurant() {
        List<CrowdOrder> orders = ProgressStore.getInstance().getCurrentOrders();
        // The same orders go both into UiDataStore and into the screen context.
        UiDataStore.put(RestaurantOrderChooseScreen.key_orders, orders);
        GameHolder.get().goScreen(RestaurantOrderChooseScreen.class,
                new VMap<String, Object>().set(RestaurantOrderChooseScreen.key_orders, orders));
    }

    /** Sends the player's data (restaurant score and progress among it) to the backend. */
    public static void saveToCloud() {
        DataSubmitter.submitUser();
    }

    /**
     * Leaves a mode's play screen for that mode's home: the dive's main screen, the restaurant's
     * orders, else the home page (GameConfig.currentModule tells the mode).
     */
    public static void goBack() {
        // The equals call on the literal handles a null currentModule, which falls through to the
        // home page.
        if ("dive".equals(GameConfig.currentModule)) {
            openDive();
        } else if ("restaurant".equals(GameConfig.currentModule)) {
            openRestaurant();
        } else {
            navigateHome(MainScreen.PAGE_HOME);
        }
    }

    /** Leaves the dive level list (a debug screen). */
    public static void exit() {
        goBack();
    }
}
