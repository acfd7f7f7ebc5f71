package jigsaw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import puzzle.PuzzlePiece;

/**
 * A jigsaw piece: the actor covers the piece's cell, and its picture (cut with the bumps around the
 * cell) reaches leftMargin / bottomMargin pixels outside it.
 */
public class JigsawPieceActor extends Actor implements PuzzlePiece {

    public JigsawPiece piece;
    public Texture texture;
    /** Width of the tab margin left of the cell in the picture. */
    public int leftMargin;
    /** Height of the tab margin below the cell in the picture. */
    public int bottomMargin;
    /** False for a piece placed on the board from the start: it no longer takes touches. */
    public boolean enabled = true;

    public boolean selected;

    /**
     * The pixmap becomes the piece's texture and is disposed.
     */
    public JigsawPieceActor(JigsawPiece piece, Pixmap pixmap) {
        this.piece = piece;
        texture = new Texture(pixmap);
        // The texture is built from the pixmap, so the pixmap is freed here. Callers must not use
        // it after this constructor.
        pixmap.dispose();
        setSize(texture.getWidth(), texture.getHeight());
        setOrigin(Align.center);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Every resize re-centres the origin, so rotation and scaling stay about the middle of the
        // actor.
        setOrigin(Align.center);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A disabled piece returns null, so touches fall through to whatever lies beneath it.
        if (!enabled) {
            return null;
        }
        return super.hit(x, y, touchable);
    }

    @Override
    public boolean isLocked() {
        // Being selected is what makes a piece report itself locked.
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A jigsaw piece looks the same either way.
     */
    @Override
    public void setFlipped(boolean flipped) {
    }

    @Override
    public void dispose() {
        // Frees the texture; the actor must not be drawn after this.
        texture.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        drawPicture(batch, this, texture, leftMargin, bottomMargin);
    }

    /**
     * Draws a piece's picture over the actor's cell, with its margins outside the cell, rotated and
     * scaled about the actor's origin.
     */
    static void drawPicture(Batch batch, Actor actor, Texture texture, int leftMargin, int bottomMargin) {
        // Drawing at x - leftMargin puts the cell's corner on the actor's position. Adding the
        // margins to the origin keeps the pivot at the actor's origin inside the larger texture.
        // With leftMargin 20 and originX 50, the pivot is 70 px from the texture's left edge, 50
        // px into the cell.
        batch.draw(texture, actor.getX() - leftMargin, actor.getY() - bottomMargin,
                actor.getOriginX() + leftMargin, actor.getOriginY() + bottomMargin,
                texture.getWidth(), texture.getHeight(), actor.getScaleX(), actor.getScaleY(),
                actor.getRotation(), 0, 0, texture.getWidth(), texture.getHeight(), false, false);
    }
}
