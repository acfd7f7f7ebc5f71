package widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import app.ui.ButtonActor;

/**
 * A main-menu button (connect, play): a ButtonActor built from the menu screen's layout.
 */
public class MenuButton extends ButtonActor {

    /**
     * Passes its parts straight to ButtonActor and adds no behaviour of its own.
     */
    public MenuButton(Drawable up, Drawable down, Label label) {
        super(up, down, label);
    }
}
