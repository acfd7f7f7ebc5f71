/*
 * Runnable that, when run, logs the work's name under the tracker's tag and passes the work to the
 * tracker's scheduler; nothing is scheduled at construction.
 */
package app.scheduling;

import app.log.LogHelper;
import app.model.DelayedWork;

/**
 * A Runnable that will schedule work when run().
 */
public class DelayedWorkRunner implements Runnable {

    public final DelayedWorkTracker tracker;
    public final DelayedWork work;

    public DelayedWorkRunner(DelayedWorkTracker tracker, DelayedWork work) {
        this.tracker = tracker;
        this.work = work;
    }

    @Override
    public void run() {
        LogHelper.getInstance().info(DelayedWorkTracker.TAG, String.format("Scheduling work %s", work.name));
        this.tracker.scheduler.schedule(work);
    }
}
