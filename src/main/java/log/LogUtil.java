package log;

import app.util.Logger;

/**
 * Logs a message that ends with a number.
 */
public class LogUtil {

    /** Appends value to message and logs the whole line at info level. */
    public static void log(StringBuilder message, int value) {
        // append changes the caller's builder, so the value stays on it after logging.
        Logger.info(message.append(value).toString());
    }
}
