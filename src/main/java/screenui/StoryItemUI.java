package screenui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of one "storyItem" row of the story list: the story image, its unlock price in stars,
 * the state mark (lock or done) and the help button; the row fills the fields itself.
 */
public class StoryItemUI {
    public Label starLabel;
    public Group imageGroup;
    public Group starGroup;
    public Image stateImage;
    public ImageButton help;
}
