package app.util;

import action.GameManager;
import action.JsonParser;
import actors.ActorDefinition;
import actors.GroupDefinition;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Builds a UI layout into a group, so that group.findActor(name) finds each named actor.
 * <p>
 * Layout format: an XML file whose root element is a Group giving the target's size, and whose
 * other elements are actors, one element per actor, children inside their group, in drawing order:
 * <pre>
 * &lt;Group width="400" height="300"&gt;
 *     &lt;Image name="bg" width="400" height="300" image="core/dialogBg"/&gt;
 *     &lt;Label name="title" x="0" y="220" width="400" height="40" text="vstring/label_quit" font="size30"/&gt;
 *     &lt;ButtonActor name="quit" x="40" y="40" image="core/buttonRed" down="core/buttonRedDown" text="vstring/btn_quit"/&gt;
 *     &lt;Group name="bottomGroup" width="400" height="80"&gt; ... &lt;/Group&gt;
 * &lt;/Group&gt;
 * </pre>
 * Element names are actor types: Group, Image, Label, ImageButton, ButtonActor, ClaimButton,
 * MenuButton, DecoratedLabel, TextureProgressBar, TimeProgressBar, NinePatchProgressBar, ProgressBar,
 * SpineActor.
 * Attributes, all optional: name; x, y, width, height (an actor without width/height keeps its own
 * size: an image's, a label's text); image (a texture/atlas region name: the image, a button's up
 * image, a bar's background); down (a button's pressed image); icon (a DecoratedLabel's icon);
 * progress (a bar's fill image); skeleton (a SpineActor's Spine resource name: "spine/gift" is
 * spine/gift.skel with spine/gift.atlas); text (a "vstring/..." key or plain text: a Label's text,
 * a button's label); font (a font resource name; libGDX's own font when absent); color
 * ("r,g,b,a", 0-255 and alpha 0-1: the text colour of an actor with text, else the actor's tint);
 * wrap (a label's text wraps at its width); visible ("false" hides the actor); touchable ("false": the
 * actor takes no touch, which goes on to the actors under it).
 */
public class UiBinder {

    /**
     * Builds the layout into target: key is a file path ("ui/dialog/quit_game_dialog.xml") or a
     * template name ("levelHead", read from ui/template/levelHead.xml). Sets target's size.
     */
    public static void bind(Group target, String key) {
        // A null definition becomes an exception that names the key, so a misspelt layout fails
        // here.
        GroupDefinition definition = GameManager.load(key);
        if (definition == null) {
            throw new GdxRuntimeException("layout not found: " + key);
        }
        // The root's width and height default to target's current size, so a root without them
        // leaves that size as it is.
        target.setSize(definition.getFloat("width", target.getWidth()), definition.getFloat("height", target.getHeight()));
        // Children are built in file order. That is their drawing order: later elements draw over
        // earlier ones.
        for (ActorDefinition child : definition.actors) {
            JsonParser.build(child, target);
        }
    }
}
