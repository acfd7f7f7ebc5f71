package layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of dive_help_dialog.xml: its button is named "close", so closing runs the dialog's
 * close callback.
 */
public class DiveHelpLayout {
    public final int kind;
    public final Object owner;
    public Actor closeButton;

    public DiveHelpLayout(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Finds the named actors in root. */
    public void bindActors(Group root) {
        // Null when root holds no actor named "close". findActor also searches the children's
        // children.
        closeButton = root.findActor("close");
    }
}
