package actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.ui.SpineActor;
import cn.lorrolix.dive.entity.ItemType;

/**
 * Something met during a dive: an obstacle, a box to collect, an O2 cylinder or a shield. It is a
 * square group that holds its spine animation at its centre and rises with the sea.
 */
public abstract class DiveItem extends Group {

    /** The item's size; collisions treat it as a circle of half this width. */
    public static final float SIZE = 80;

    /**
     * The item's animation.
     */
    public static class Visual {
        public SpineActor spine;
    }

    /** Sideways speed (px per second, before the screen's speed ratio); 0 keeps it in its lane. */
    public float speedFactor;
    /**
     * Each item gets its own Visual.
     */
    public Visual visual = new Visual();

    /**
     * Shows skeletonPath playing "idle" in a loop.
     */
    public DiveItem(String skeletonPath) {
        // Every item is the same 80 by 80 square.
        setSize(SIZE, SIZE);
        // Items take no touches.
        setTouchable(Touchable.disabled);
        visual.spine = new SpineActor(skeletonPath);
        // The skeleton is placed at the centre (40, 40), the centre of the collision circle.
        visual.spine.setPosition(SIZE / 2, SIZE / 2);
        // "idle" loops until another animation is set.
        visual.spine.setAnimationByName("idle", true);
        addActor(visual.spine);
    }

    public abstract ItemType getType();
}
