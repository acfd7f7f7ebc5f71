package board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.util.ActorUtil;
import cn.lorrolix.triple.entity.ElementData;
import triple.board.touch.ElementTouchListener;
import view.JsonParser;
import view.TileCovering;

/**
 * An element on a triple tile (its image is "triple/" + its kind), dragged by the player between
 * tiles. A locked element cannot move.
 */
public class ElementActor extends Group {
    public static final float WIDTH = 70;
    public static final float HEIGHT = 140;

    public ElementData data;
    public Tile tile;
    public BoardView boardView;
    public JsonParser lock;
    public TileCovering covering;
    public float dragStartX;
    public float dragStartY;

    public ElementActor(ElementData data, BoardView boardView) {
        this.data = data;
        this.boardView = boardView;
        setSize(WIDTH, HEIGHT);
        Actor image = ActorUtil.createImage("triple/" + data.type.name());
        image.setSize(WIDTH, HEIGHT);
        addActor(image);
        addListener(new ElementTouchListener(this));
    }

    /** The x of a slot in its tile. */
    public static float slotX(int slot) {
        // Slot 0 sits at x -10, slot 1 at 60 and slot 2 at 130, so three 70-wide elements span -10
        // to 200, the tile's width.
        return slot * WIDTH - 10;
    }

    /** A drag starts: a slide still running stops. */
    public void onDragStart() {
        // Stops a running moveBack or explode animation, so it cannot pull the element away from
        // the finger during the new drag.
        clearActions();
    }

    /** The drop was refused: back to where the drag started. */
    public void moveBack() {
        addAction(Actions.moveTo(dragStartX, dragStartY, 0.2f));
    }

    /** Matched (or hit by a bullet): leaves its tile and bursts. */
    public void explode() {
        // Tile is null for an element that was never added to a tile.
        if (tile != null) {
            tile.elements.remove(this);
        }
        // Disabled first so the element cannot be dragged during its 0.3 s burst.
        setTouchable(Touchable.disabled);
        // A centred origin makes the scale grow and shrink around the middle instead of the
        // bottom-left corner.
        setOrigin(WIDTH / 2, HEIGHT / 2);
        addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.1f),
                Actions.parallel(Actions.scaleTo(0, 0, 0.2f), Actions.alpha(0, 0.2f)),
                Actions.removeActor()));
    }
}
