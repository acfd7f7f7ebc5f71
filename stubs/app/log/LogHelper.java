// Stand-in for androidx.work Logger (renamed); only the members this project calls.
package app.log;

public class LogHelper {
    private static final LogHelper instance = new LogHelper();

    public static String tag(String name) {
        return name;
    }

    public static LogHelper getInstance() {
        return instance;
    }

    /** Writes an info line; this stand-in drops it. */
    public void info(String tag, String message) {
    }
}
