package app.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of one "medalInfoItem" row of the PK medal list: the medal icon (in iconGroup), the
 * done and lock marks, and the progress towards the medal. The kind argument is kept as given.
 */
public class MedalInfoItemWidgets {
    public final int kind;
    public Group iconGroup;
    public Image medalIcon;
    public Image doneIcon;
    public Image lockIcon;
    public Group progressGroup;
    public Label progressLabel;

    public MedalInfoItemWidgets(int kind) {
        this.kind = kind;
    }

    /**
     * A field stays null when the layout has no actor of that name. findActor searches the whole
     * tree under root, so the names must be unique there.
     */
    public void bind(Group root) {
        iconGroup = root.findActor("iconGroup");
        medalIcon = root.findActor("medalIcon");
        doneIcon = root.findActor("doneIcon");
        lockIcon = root.findActor("lockIcon");
        progressGroup = root.findActor("progressGroup");
        progressLabel = root.findActor("progressLabel");
    }
}
