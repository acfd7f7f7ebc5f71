package board;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import triple.TripleModel;
import view.TileCovering;

/**
 * A tile of the triple board: layers of up to three elements (slots 0-2), the highest layer on
 * top. Only the top layer can be touched; three of a kind there explode. A covering hides the tile
 * until enough matches wore it away.
 */
public class Tile extends Group {
    public static final float WIDTH = 200;
    public static final float HEIGHT = 160;
    /** How far each lower layer shows above the one over it. */
    public static final float LAYER_OFFSET = 12;

    public TripleModel level;
    public TileCovering covering;
    public List<ElementActor> elements = new ArrayList<ElementActor>();

    public Tile(String name, TripleModel level) {
        this.level = level;
        setName(name);
        setSize(WIDTH, HEIGHT);
        // Touches pass through the tile itself and go only to its elements.
        setTouchable(Touchable.childrenOnly);
    }

    /** The element at a layer's slot, or null. */
    public ElementActor getElement(int layer, int slot) {
        for (ElementActor e : elements) {
            if (e.data.layer == layer && e.data.slot == slot) {
                return e;
            }
        }
        return null;
    }

    /** The highest layer holding an element (0 for an empty tile). */
    public int topLayer() {
        // Starting at 0 means an empty tile and a tile holding only layer 0 both report 0.
        int top = 0;
        for (ElementActor e : elements) {
            top = Math.max(top, e.data.layer);
        }
        return top;
    }

    /** Puts the element into this tile at its layer and slot. */
    public void addElement(ElementActor element) {
        element.tile = this;
        elements.add(element);
        addActor(element);
        // Only x is set here and y is left at 0. Call updateLayout afterwards to stack, shade and
        // enable touch.
        element.setPosition(ElementActor.slotX(element.data.slot), 0);
    }

    /**
     * Places the elements: the top layer at the bottom of the tile and touchable, lower layers
     * behind it, shifted up and shaded. The covering stays above everything.
     */
    public void updateLayout() {
        int top = topLayer();
        // Visiting layers from lowest to highest, each calling toFront, leaves higher layers drawn
        // over lower ones.
        for (int layer = 0; layer <= top; layer++) {
            for (ElementActor e : elements) {
                if (e.data.layer != layer) {
                    continue;
                }
                int depth = top - layer;
                // For example, with top layer 2, layer 0 has depth 2 and sits at y 24.
                e.setY(depth * LAYER_OFFSET);
                e.setX(ElementActor.slotX(e.data.slot));
                // the element's image takes the shade: a group's colour does not tint its children
                e.getChildren().first().setColor(depth == 0 ? Color.WHITE : Color.GRAY);
                // Only the top layer can be touched, so buried elements never receive drags.
                e.setTouchable(depth == 0 ? Touchable.enabled : Touchable.disabled);
                e.toFront();
            }
        }
        if (covering != null) {
            // Must come after the loop, because every element's toFront would otherwise put that
            // element over the covering.
            covering.toFront();
        }
    }
}
