package cn.lorrolix.frame;

import java.util.Map;

/**
 * Typed reads from a context map, with a default for a missing key or a value of another type.
 */
public class VUtil {

    public static int getIntValue(Map<String, Object> map, String key, int defaultValue) {
        // A null map or a missing key gives the default.
        Object value = map != null ? map.get(key) : null;
        // Any Number is truncated by intValue, for example 2.9 becomes 2.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static boolean getBooleanValue(Map<String, Object> map, String key, boolean defaultValue) {
        Object value = map != null ? map.get(key) : null;
        // A Boolean stored as a string such as "true" still gives the default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static <T> T getObjectValue(Map<String, Object> map, String key, T defaultValue, Class<T> type) {
        Object value = map != null ? map.get(key) : null;
        // A null value is never an instance, so it gives the default.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
