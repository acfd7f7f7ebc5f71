package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of antique_edit_screen.xml (the antique tag and price editor); AntiqueEditScreen
 * fills the fields by actor name. tagGroup holds the tag frames that TransformHandles scales.
 */
public class EditorScreen {
    /**
     * Nothing here binds the fields. Each is null until AntiqueEditScreen sets it.
     */
    public Label levelLabel;

    public Group bgGroup;
    public Group bottomGroup;
    public Group handleGroup;
    public Group imageGroup;
    public Group levelGroup;
    public Group minimapGroup;
    public Group priceGroup;
    public Group propertyGroup;
    public Group tagGroup;
    public Group templeteGroup;
    public Group topGroup;

    /**
     * next and prev are plain Images, unlike the ImageButtons below.
     */
    public Image next;
    public Image prev;

    public ImageButton back;
    public ImageButton edit;
    public ImageButton refresh;
    public ImageButton save;
    public ImageButton submit;
}
