package view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import puzzle.PuzzlePiece;

/**
 * One slot of the piece queue: a candidate piece, centred in a SIZE x SIZE box the player taps.
 */
public class PieceItem extends Group {

    public static final float SIZE = 140;

    public PuzzlePiece piece;
    /** The piece's actor. */
    public Actor view;

    public PieceItem(PuzzlePiece piece) {
        this.piece = piece;
        // The piece must itself be an Actor, or this cast throws ClassCastException.
        this.view = (Actor) piece;
        setSize(SIZE, SIZE);
        // Wrong pieces come back in later steps: clear what the last step left on them.
        view.clearActions();
        view.setScale(1);
        view.setRotation(0);
        // Undoes the red dimming that shakeWrong leaves on the piece.
        view.setColor(Color.WHITE);
        addActor(view);
        // Centred after it is added: (70, 70) in the 140 box.
        view.setPosition(SIZE / 2, SIZE / 2, Align.center);
    }

    /**
     * Shows a wrong pick: the piece shakes and stays dimmed in red.
     */
    public void shakeWrong() {
        // The moves -10, +20, -20, +10 add up to 0, so the piece ends where it started. The final
        // half-alpha red stays until a new PieceItem resets it.
        view.addAction(Actions.sequence(
                Actions.color(new Color(1, 0.4f, 0.4f, 1), 0.05f),
                Actions.moveBy(-10, 0, 0.05f),
                Actions.moveBy(20, 0, 0.1f),
                Actions.moveBy(-20, 0, 0.1f),
                Actions.moveBy(10, 0, 0.05f),
                Actions.color(new Color(1, 0.4f, 0.4f, 0.5f), 0.2f)));
    }
}
