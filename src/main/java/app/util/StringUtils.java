package app.util;

/**
 * Null-safe checks of strings.
 */
public class StringUtils {

    /** True for null and "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * The same test as StringUtil.isNotEmpty: " " is not empty.
     */
    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** True when s holds at least one character that is not white space. */
    public static boolean hasText(String s) {
        // trim drops characters up to U+0020, so " \t " has no text.
        return s != null && s.trim().length() > 0;
    }
}
