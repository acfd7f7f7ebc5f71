package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * View holder of a confirm dialog with one button and a count: kind 0 is
 * antique_confirm_sell_dialog.xml (the price), kind 2 dive_confirm_discard_dialog.xml (the levels
 * left). The button is named "discard"; a "close" X is BaseDialog's, which closes without it.
 */
public class DiscardUi {
    public final int kind;
    public Actor closeButton;
    public Label countLabel;

    public DiscardUi(int kind) {
        this.kind = kind;
    }

    /** Finds the named actors in root. */
    public void bindActors(Group root) {
        // closeButton holds the "discard" button, not BaseDialog's "close" X, which this class
        // never looks up.
        closeButton = root.findActor("discard");
        // Both fields are null when the layout has no actor of that name.
        countLabel = root.findActor("countLabel");
    }
}
