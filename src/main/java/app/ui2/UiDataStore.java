package app.ui2;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed from the code that opens a screen to that screen's resource loader, by key
 * ("model", "orders", "antiqueLevelDataDefinitions").
 */
public class UiDataStore {

    /**
     * Static and shared by all screens. A put replaces the earlier value under its key, and no
     * entry is ever removed.
     */
    private static final Map<String, Object> data = new HashMap<String, Object>();

    public static void put(String key, Object value) {
        data.put(key, value);
    }

    /**
     * The object last put under key, or null.
     */
    public static Object get(String key) {
        return data.get(key);
    }
}
