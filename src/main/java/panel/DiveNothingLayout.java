package panel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of dive_nothing_success_dialog.xml (a dive that caught nothing): its OK button.
 */
public class DiveNothingLayout {
    public final int kind;
    public Actor confirmButton;

    public DiveNothingLayout(int kind) {
        this.kind = kind;
    }

    /** Finds the named actors in root. */
    public void bindActors(Group root) {
        confirmButton = root.findActor("confirm");
    }
}
