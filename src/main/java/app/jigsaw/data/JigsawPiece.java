package app.jigsaw.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import puzzle.PuzzlePiece;

/**
 * A piece of a tile level on screen: the picture of its cells (its bounding box in tiles).
 */
public class JigsawPiece extends Actor implements PuzzlePiece {

    public JigsawPieceData data;
    public Texture texture;
    public boolean selected;

    /**
     * The pixmap becomes the piece's texture and is disposed.
     */
    public JigsawPiece(JigsawPieceData data, Pixmap pixmap) {
        this.data = data;
        texture = new Texture(pixmap);
        // The pixmap is disposed here; the caller must not use it after passing it in.
        pixmap.dispose();
        // The piece is as large as its picture in pixels, with rotation and scale about its
        // centre.
        setSize(texture.getWidth(), texture.getHeight());
        setOrigin(Align.center);
    }

    @Override
    public boolean isLocked() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A tile piece looks the same either way.
     */
    @Override
    public void setFlipped(boolean flipped) {
    }

    @Override
    public void dispose() {
        // The piece owns its texture; disposing the piece frees it.
        texture.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // The actor's alpha is multiplied by the parent's, so fading a parent fades the piece.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The whole texture is drawn with the actor's origin, scale and rotation, never flipped.
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation(), 0, 0, texture.getWidth(), texture.getHeight(),
                false, false);
    }
}
