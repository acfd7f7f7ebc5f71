package app.util;

/**
 * String checks.
 */
public class StringUtil {

    /**
     * True when the text is neither null nor "".
     */
    public static boolean isNotEmpty(String text) {
        // White space counts as text: " " is not empty.
        return text != null && text.length() > 0;
    }
}
