package text;

/**
 * Joins message parts into one string.
 */
public class MessageFormatter {

    /** The parts one after another, each as String.valueOf gives it. */
    public static String format(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
