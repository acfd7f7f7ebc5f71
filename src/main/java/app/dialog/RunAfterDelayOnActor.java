/*
 * When run, queues a 0.5-second delay on the antique trading result dialog, then runs the
 * completion callback. A null callback leaves only the delay.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class RunAfterDelayOnActor implements Runnable {
    public final AntiqueTradingResultDialog actor;
    public final Runnable callback;

    public RunAfterDelayOnActor(AntiqueTradingResultDialog dialog, Runnable onComplete) {
        this.actor = dialog;
        this.callback = onComplete;
    }

    @Override
    public void run() {
        actor.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        })));
    }
}
