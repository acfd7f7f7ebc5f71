package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of level_screen.xml, shared by the level list screens: the title, the back button
 * and the group that holds the scrolling grid of level heads.
 */
public class LevelScreenUi {
    public Label titleLabel;
    public Actor backButton;
    public Group scrollGroup;

    public void bindTo(Group root) {
        titleLabel = (Label) root.findActor("titleLabel");
        backButton = root.findActor("back");
        // Both casts throw ClassCastException when the named actor has another class. A missing
        // actor gives null.
        scrollGroup = (Group) root.findActor("scrollGroup");
    }
}
