package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Field holder only; nothing here assigns the fields, so they start null.
 */
public class MainScreenUi {
    public Group bodyGroup;
    public ImageButton closeButton;
    public Group footerGroup;
    public Group headerGroup;
    public Group titleGroup;
}
