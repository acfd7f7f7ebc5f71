package customer;

import crowd.Crowd;

/**
 * A customer reached the counter: it stands still ("idle") and onArrived runs.
 */
public class CrowdArrivedRunnable implements Runnable {
    public final Crowd crowd;
    public final Runnable onArrived;

    public CrowdArrivedRunnable(Crowd crowd, Runnable onArrived) {
        this.crowd = crowd;
        this.onArrived = onArrived;
    }

    @Override
    public void run() {
        // The walk animation stops first, so onArrived finds the customer idle. onArrived may be
        // null.
        crowd.skeleton.setAnimationByName("idle", true);
        if (onArrived != null) {
            onArrived.run();
        }
    }
}
