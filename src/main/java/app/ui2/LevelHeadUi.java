package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of the "levelHead" template: the level number and the background tinted by mode.
 */
public class LevelHeadUi {
    public Label levelLabel;
    public Actor background;

    public void bindTo(Group head) {
        // A missing actor gives null. An actor of another class throws ClassCastException at this
        // cast.
        levelLabel = (Label) head.findActor("levelLabel");
        background = head.findActor("bg");
    }
}
