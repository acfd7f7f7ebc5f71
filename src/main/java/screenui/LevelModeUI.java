package screenui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of one "levelModeGroup" row of the mode chooser: the level number, the head that
 * opens the level, and the four mode icons. The row fills the fields itself.
 */
public class LevelModeUI {
    public Label numberLabel;
    public Group headGroup;
    public Image typeJigsaw;
    public Image typeMosaic;
    public Image typePolygon;
    public Image typeTile;
}
