/*
 * Binds a row's two labels and two buttons from a Group by actor name.
 */
package app.ui2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class KeyValueRow {
    public Label keyLabel;
    public Label valueLabel;
    public ImageButton addButton;
    public ImageButton plusButton;

    /**
     * The buttons are looked up as "add" and "plus"; a missing name leaves its field null, and an
     * actor of another class throws ClassCastException.
     */
    public void bindActors(Group group) {
        this.keyLabel = (Label) group.findActor("keyLabel");
        this.valueLabel = (Label) group.findActor("valueLabel");
        addButton = (ImageButton) group.findActor("add");
        plusButton = (ImageButton) group.findActor("plus");
    }

}
