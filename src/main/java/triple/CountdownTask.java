package triple;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

import app.util.AudioManager;

/**
 * The last ten seconds of a triple level: ticks every second and pulses the time.
 */
public class CountdownTask extends Timer.Task {
    public final TripleView view;

    public CountdownTask(TripleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AudioManager.playSound("common/sound.count.down");
        // Each run adds its own 0.2 s pulse: up to 1.2x, then back to 1x.
        view.ui.timeGroup.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f)));
    }
}
