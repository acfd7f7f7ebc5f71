package customer;

import crowd.Crowd;

/**
 * Ends a customer's walk: the skeleton stops moving it.
 */
public class CrowdExitRunnable implements Runnable {
    public final Crowd crowd;

    public CrowdExitRunnable(Crowd crowd) {
        this.crowd = crowd;
    }

    @Override
    public void run() {
        // Clearing the hook leaves the customer at its last x.
        crowd.skeleton.beforeDraw = null;
    }
}
