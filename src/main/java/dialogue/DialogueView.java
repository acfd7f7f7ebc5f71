package dialogue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.util.UiBinder;

/**
 * The dealer's speech bubble in the antique game: a line of talk shown for a few seconds below the
 * speaker, clear of the top bar above it. Layout: template dialogueView (textLabel).
 */
public class DialogueView extends Group {

    /** How long one line stays, in seconds. */
    public static final float SHOW_SECONDS = 3;

    /** The speaker the bubble points at; the bubble hangs from its bottom left corner. */
    public Image speakerImage;
    public Label textLabel;

    public DialogueView() {
        UiBinder.bind(this, "dialogueView");
        textLabel = findActor("textLabel");
        setTouchable(Touchable.disabled);
    }

    /** Shows text under the speaker, replacing the line shown before. */
    public void say(String text) {
        textLabel.setText(text);
        if (speakerImage != null && getParent() != null) {
            // Without a speaker or parent the bubble keeps its last position. Otherwise its top
            // left goes to the speaker's bottom left corner.
            Vector2 pos = speakerImage.localToActorCoordinates(getParent(), new Vector2(0, 0));
            setPosition(pos.x, pos.y, Align.topLeft);
        }
        // Cancels the previous line's fade-out, so the new line gets the full SHOW_SECONDS.
        clearActions();
        // Starts transparent even if a line was half faded; a line is visible for about 3.4
        // seconds in all.
        getColor().a = 0;
        setVisible(true);
        addAction(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(SHOW_SECONDS),
                Actions.fadeOut(0.2f), Actions.visible(false)));
    }
}
