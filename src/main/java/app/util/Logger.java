package app.util;

import com.badlogic.gdx.Gdx;

/**
 * The game's log: messages go to the libGDX application log (standard output before the
 * application exists).
 */
public class Logger {

    public static final String TAG = "LorroLix";

    public static void info(String message) {
        // Gdx.app is null until the libGDX application starts, so messages go to the console until
        // then.
        if (Gdx.app != null) Gdx.app.log(TAG, message);
        else System.out.println(TAG + ": " + message);
    }

    /** Shown only when the application's log level is LOG_DEBUG. */
    public static void debug(String message) {
        // Before the application exists, debug messages are dropped.
        if (Gdx.app != null) Gdx.app.debug(TAG, message);
    }

    public static void error(String message) {
        if (Gdx.app != null) Gdx.app.error(TAG, message);
        else System.err.println(TAG + ": " + message);
    }

    public static void error(String message, Throwable t) {
        if (Gdx.app != null) Gdx.app.error(TAG, message, t);
        else {
            System.err.println(TAG + ": " + message);
            // The stack trace follows the message on standard error.
            t.printStackTrace();
        }
    }
}
