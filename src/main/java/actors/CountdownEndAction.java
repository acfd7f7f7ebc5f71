package actors;

/**
 * Runs at the end of the dive countdown ("Go"): starts the dive through onEnd.
 */
public class CountdownEndAction implements Runnable {
    public final CountdownActor countdown;
    public final Runnable onEnd;

    public CountdownEndAction(CountdownActor countdown, Runnable onEnd) {
        this.countdown = countdown;
        this.onEnd = onEnd;
    }

    @Override
    public void run() {
        // With a null onEnd, the end of the countdown does nothing.
        if (onEnd != null) {
            onEnd.run();
        }
    }
}
