/*
 * Holds the Scheduler and StoryManager shared with DelayedWorkRunner, plus a map of pending work
 * keyed by string, which the class itself only creates.
 */
package app.scheduling;

import app.log.LogHelper;
import app.story2.StoryManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks pending delayed work.
 */
public class DelayedWorkTracker {

    final public Scheduler scheduler;
    final public StoryManager executor;

    public static final String TAG = LogHelper.tag("DelayedWorkTracker");

    /**
     * A plain HashMap, so callers on more than one thread must lock around it.
     */
    public final Map<String, Runnable> pendingWork;

    public DelayedWorkTracker(Scheduler scheduler, StoryManager executor) {
        this.scheduler = scheduler;
        this.executor = executor;
        this.pendingWork = new HashMap<String, Runnable>();
    }
}
