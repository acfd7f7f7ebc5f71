package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.ProgressBar;

/**
 * Plain holder of result-screen widgets, null until assigned elsewhere.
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
}
