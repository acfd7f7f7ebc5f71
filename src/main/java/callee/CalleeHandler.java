package callee;

import java.util.Map;

import com.badlogic.gdx.math.MathUtils;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.MainScreen;

/**
 * Navigation between the game's screens.
 */
public class CalleeHandler {

    /** Opens the main screen on the given tab (MainScreen.PAGE_HOME .. PAGE_SHOP). */
    public static void navigateHome(int page) {
        pushScreen(new VMap<String, Object>().set(MainScreen.key_page, page));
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
        pushScreen(new VMap<String, Object>().set(MainScreen.key_page, MainScreen.PAGE_RANK).set("type", type));
    }

    /**
     * Picks one key at random, each with a chance proportional to its weight; null when the map is
     * empty or no weight is above 0.
     */
    public static <K> K pickRandomKey(Map<K, Integer> weights) {
        int total = 0;
        for (Integer weight : weights.values()) {
            total += Math.max(0, weight);
        }
        if (total <= 0) {
            return null;
        }
        int r = MathUtils.random(total - 1);
        for (Map.Entry<K, Integer> entry : weights.entrySet()) {
            r -= Math.max(0, entry.getValue());
            if (r < 0) {
                return entry.getKey();
            }
        }
        return null;
    }
}
