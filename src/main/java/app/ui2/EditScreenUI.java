/*
 * Groups the level editor's actors as public fields, sorted into labels, groups, images and
 * buttons. It has no logic of its own, so each field stays null until it is assigned.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of edit_screen.xml (the level editor); EditScreen.initScreenUIs fills the fields by
 * actor name.
 */
public class EditScreenUI {
    public Label levelLabel;
    public Label sectionLabel;

    public Group bgGroup;
    public Group bottomGroup;
    public Group imageGroup;
    public Group jigsawGroup;
    public Group levelGroup;
    public Group minimapGroup;
    public Group propertyGroup;
    public Group topGroup;

    /**
     * The paging and type controls are plain Images, not ImageButtons.
     */
    public Image nextButton;
    public Image prevButton;
    /**
     * One control per puzzle type: jigsaw, mosaic, polygon and tile.
     */
    public Image jigsawTypeButton;
    public Image mosaicTypeButton;
    public Image polygonTypeButton;
    public Image tileTypeButton;

    public ImageButton backButton;
    public ImageButton editButton;
    public ImageButton refreshButton;
    public ImageButton submitButton;
}
