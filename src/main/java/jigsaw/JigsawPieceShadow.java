package jigsaw;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The dark outline a placed jigsaw piece leaves under the board's pieces: the piece's picture in
 * black at 30% opacity, the size of the piece's cell.
 */
public class JigsawPieceShadow extends Actor {

    public JigsawPieceActor pieceActor;

    public JigsawPieceShadow(JigsawPieceActor pieceActor) {
        this.pieceActor = pieceActor;
        setSize(pieceActor.getWidth(), pieceActor.getHeight());
        // The shadow takes the piece's origin, so it rotates and scales about the same point as
        // the piece.
        setOrigin(pieceActor.getOriginX(), pieceActor.getOriginY());
        // Never takes touches, so it cannot block the pieces drawn above it.
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(0, 0, 0, 0.3f * getColor().a * parentAlpha);
        JigsawPieceActor.drawPicture(batch, this, pieceActor.texture, pieceActor.leftMargin,
                pieceActor.bottomMargin);
        // Resets the tint to white so later actors are not drawn black.
        batch.setColor(1, 1, 1, 1);
    }
}
