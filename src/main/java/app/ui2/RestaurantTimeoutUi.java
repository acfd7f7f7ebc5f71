package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * View holder of restaurant_timeout_fail_dialog.xml: its OK button.
 */
public class RestaurantTimeoutUi {
    public final int kind;
    public Actor okButton;

    public RestaurantTimeoutUi(int kind) {
        this.kind = kind;
    }

    /** Finds the named actors in root. */
    public void bindActors(Group root) {
        // The same actor is bound whatever kind is.
        okButton = root.findActor("ok");
    }
}
