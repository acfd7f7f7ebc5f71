package app.widget;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.event.EventProgress;
import app.util.UiBinder;

/**
 * The weekly event's badge: its icon and the stars collected out of the target. Layout: template
 * eventProgress.
 */
public class EventProgressActor extends Group {
    public EventProgress progress;
    public Label progressLabel;

    public EventProgressActor(EventProgress progress) {
        this.progress = progress;
        // The layout is built before findActor, which needs its actors.
        UiBinder.bind(this, "eventProgress");
        progressLabel = findActor("progressLabel");
        // Touches pass through to the actors underneath.
        setTouchable(Touchable.disabled);
        refresh();
    }

    /** Shows the progress again. */
    public void refresh() {
        // The count is clamped at the target: 12 collected of 10 shows "10/10".
        progressLabel.setText(Math.min(progress.collected, progress.data.targetCount) + "/" + progress.data.targetCount);
    }
}
