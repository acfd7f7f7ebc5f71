package screenui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of storys_screen.xml (the story list); StorysScreen fills the fields.
 */
public class StorysScreenUI {
    public Label progressLabel;
    public Group bottomGroup;
    public Group contentGroup;
    public Group titleGroup;
    public Image close;
}
