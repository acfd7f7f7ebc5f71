package cn.lorrolix.event;

/**
 * Where the weekly event stands in time (see app.event.EventProgress.getState): before its start,
 * running, ended (its reward can still be claimed), expired.
 */
public enum EventState {
    /**
     * Declared in time order, so reordering these changes ordinal() and compareTo results.
     */
    notStarted, started, ended, expired
}
