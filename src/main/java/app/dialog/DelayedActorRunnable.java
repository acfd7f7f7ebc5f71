/*
 * When run, queues on the antique trading result dialog a half-second delay followed by
 * onComplete; a null onComplete lets the delay pass with nothing run.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DelayedActorRunnable implements Runnable {

	public final Runnable onComplete;

	public final AntiqueTradingResultDialog target;

	public DelayedActorRunnable(AntiqueTradingResultDialog target, Runnable onComplete) {
		this.target = target;
		this.onComplete = onComplete;
	}

	@Override
	public void run() {
		target.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
			@Override
			public void run() {
				if (onComplete != null) {
					onComplete.run();
				}
			}
		})));
	}
}
