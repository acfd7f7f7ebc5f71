// Stand-in for the Facebook SDK app-events logger (renamed); only the members this project calls.
package app.events;

public class EventLogger {
    public static final EventLogger instance = new EventLogger();

    /** Logs one event; this stand-in has no event sink. */
    public void logEvent(String eventName, String value, float[] values) {
    }
}
