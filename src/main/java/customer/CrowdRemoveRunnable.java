package customer;

import crowd.Crowd;

/**
 * Ends a customer's walk out (the skeleton stops moving it), then runs onRemove.
 */
public class CrowdRemoveRunnable implements Runnable {
    public final Crowd crowd;
    public final Runnable onRemove;

    public CrowdRemoveRunnable(Crowd crowd, Runnable onRemove) {
        this.crowd = crowd;
        this.onRemove = onRemove;
    }

    @Override
    public void run() {
        // The hook is cleared first, so the finished walk no longer sets x. onRemove may be null.
        crowd.skeleton.beforeDraw = null;
        if (onRemove != null) {
            onRemove.run();
        }
    }
}
