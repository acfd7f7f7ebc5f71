package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * The "claim double" button of a reward dialog (watch an ad to get the reward twice): a
 * ButtonActor, with its own type name in layouts.
 */
public class ClaimButton extends ButtonActor {

    public ClaimButton(Drawable up, Drawable down, Label label) {
        // Behaves exactly as a ButtonActor; only the type differs, so layouts and code can tell it
        // apart.
        super(up, down, label);
    }
}
