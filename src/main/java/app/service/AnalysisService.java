package app.service;

/**
 * The game's AnalysisService service, installed in LorroLix by the start.
 */
public interface AnalysisService {

    /** Records a named event, e.g. "triple_level_3". */
    void logEvent(String event);

    /** Records an event whose name the caller has already formatted. */
    void logFormattedEvent(String event);

    /** Records the start of a basic level (key: the level number). */
    void logStart(String key);

    /** Records the failure of a basic level (key: the level number). */
    void logFail(String key);
}
