/*
 * Implements the analytics service by writing each call to the game log through Logger.info, with
 * a fixed prefix that names the kind of entry. Nothing is sent anywhere else.
 */
package app.analysis;

import app.service.AnalysisService;
import app.util.Logger;

/**
 * The game's analytics: each event goes to the game's log.
 */
public class AnalysisServiceImpl implements AnalysisService {

    @Override
    public void logEvent(String event) {
        Logger.info("analysis event: " + event);
    }

    /**
     * Formatted events get the same prefix as plain ones, so the log does not tell the two apart.
     */
    @Override
    public void logFormattedEvent(String event) {
        Logger.info("analysis event: " + event);
    }

    @Override
    public void logStart(String key) {
        Logger.info("analysis level start: " + key);
    }

    @Override
    public void logFail(String key) {
        Logger.info("analysis level fail: " + key);
    }
}
