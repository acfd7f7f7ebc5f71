package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.ButtonActor;
import app.ui.DecoratedLabel;
import app.ui.NinePatchProgressBar;

/**
 * View holder of story_screen.xml: the page (contentGroup), the step choice (chooseGroup), the
 * progress bar, and the panel shown when the story is over (completeGroup: replay and complete).
 * StoryScreen fills the fields.
 */
public class StoryScreenUI {
    /**
     * No bind method: StoryScreen sets every field, so each is null before that. complete is a
     * DecoratedLabel, not a button.
     */
    public Label progressLabel;
    public Group chooseGroup;
    public Group completeGroup;
    public Group contentGroup;
    public Group progressGroup;
    public ButtonActor play;
    public ImageButton close;
    public DecoratedLabel complete;
    public NinePatchProgressBar progressBar;
}
