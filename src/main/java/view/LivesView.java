package view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.util.UiBinder;
import puzzle.LevelContext;

/**
 * The lives left in a level (LevelContext.maxStars): an icon and the count. Layout: template
 * livesView (icon, countLabel).
 */
public class LivesView extends Group {

    public LevelContext model;
    public Actor icon;
    public Label countLabel;

    public LivesView(LevelContext model) {
        this.model = model;
        UiBinder.bind(this, "livesView");
        icon = findActor("icon");
        countLabel = findActor("countLabel");
        refresh();
    }

    /** Shows the lives left. */
    public void refresh() {
        // maxStars can go below 0 after repeated loseLife calls; -1 is shown as 0.
        countLabel.setText(Math.max(model.maxStars, 0));
    }

    /** A wrong pick: one life less. */
    public void loseLife() {
        // No lower bound here; callers decide when the lives have run out.
        model.maxStars--;
        refresh();
        icon.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.1f), Actions.scaleTo(1, 1, 0.1f)));
    }

    /** Continuing after the lives ran out: one life back, and play goes on. */
    public void refillLife() {
        model.maxStars++;
        // Play resumes here; loseLife itself never pauses.
        model.paused = false;
        refresh();
    }
}
