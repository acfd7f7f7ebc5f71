package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Field holder only; nothing here assigns the fields, so they start null. MainScreen fills the
 * second set from ui/screen/main_screen.xml.
 */
public class MainScreenUi {
    public Group bodyGroup;
    public ImageButton closeButton;
    public Group footerGroup;
    public Group headerGroup;
    public Group titleGroup;

    /** The tab bar's group, inside bottomGroup. */
    public Group bottomContentGroup;
    /** The bar at the bottom of the screen. */
    public Group bottomGroup;
    /** The area the pages are shown in, between topGroup and bottomGroup. */
    public Group pageGroup;
    /** The bar at the top of the screen. */
    public Group topGroup;
    public ImageButton settingButton;
}
