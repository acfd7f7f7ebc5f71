package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.ProgressBar;

/**
 * View holder of dive_diving_screen.xml: the sea (panelGroup, with the diver and the items), its
 * background and front layers (rowGroup, iconGroup), the top bar (footerGroup) with the catch
 * count, the time left and its bar.
 */
public class ResultViews {
    public Group panelGroup;
    public Group buttonGroup;
    public Group rowGroup;
    public Group iconGroup;
    public Group footerGroup;
    public Label scoreLabel;
    public Label countLabel;
    public ProgressBar spineSlot;
    public ImageButton closeButton;

    /** Finds the named actors in root. */
    public void addActors(Group root) {
        panelGroup = root.findActor("panelGroup");
        buttonGroup = root.findActor("buttonGroup");
        rowGroup = root.findActor("rowGroup");
        iconGroup = root.findActor("iconGroup");
        footerGroup = root.findActor("footerGroup");
        scoreLabel = root.findActor("scoreLabel");
        countLabel = root.findActor("countLabel");
        spineSlot = root.findActor("timeBar");
        closeButton = root.findActor("close");
    }
}
