package customer;

import crowd.Crowd;

/**
 * A served customer stops talking (its bubble is hidden) and onLeave runs (it walks away).
 */
public class CrowdLeaveRunnable implements Runnable {
    public final Crowd crowd;
    public final Runnable onLeave;

    public CrowdLeaveRunnable(Crowd crowd, Runnable onLeave) {
        this.crowd = crowd;
        this.onLeave = onLeave;
    }

    @Override
    public void run() {
        // The bubble is hidden at once, without the shrink animation, and talking is cleared
        // before onLeave starts the walk away.
        crowd.talking = false;
        if (crowd.speechBubble != null) {
            crowd.speechBubble.setVisible(false);
        }
        if (onLeave != null) {
            onLeave.run();
        }
    }
}
