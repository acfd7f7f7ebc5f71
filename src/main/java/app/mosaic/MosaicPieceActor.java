/*
 * Draws one mosaic piece as a scene2d actor, using a texture made from a supplied pixmap, with an
 * optional darkened copy offset beneath it as a shadow. The PuzzlePiece calls map onto two flags:
 * selection is reported as locked, and the flipped state turns the shadow on or off.
 */
package app.mosaic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import puzzle.PuzzlePiece;

public class MosaicPieceActor extends Actor implements PuzzlePiece {
    public MosaicPieceInfo pieceInfo;
    public Texture texture;

    public boolean shadowVisible = true;
    public float shadowOffsetX = 3;
    public float shadowOffsetY = -3;
    public Color shadowColor = Color.BLACK;

    public boolean selected;

    /**
     * Takes ownership of the pixmap and disposes it at once, so the caller must not use it
     * afterwards. The size spans the piece's bounds; e.g. columns 1 to 3 at tileWidth 40 give
     * width 120.
     */
    public MosaicPieceActor(MosaicPieceInfo pieceInfo, Pixmap pixmap) {
        this.pieceInfo = pieceInfo;
        float w = (pieceInfo.maxCol - pieceInfo.minCol + 1) * pieceInfo.tileWidth;
        float h = (pieceInfo.maxRow - pieceInfo.minRow + 1) * pieceInfo.tileHeight;
        texture = new Texture(pixmap);
        pixmap.dispose();
        setSize(w, h);
        // Centring the origin makes scale and rotation act around the middle of the piece.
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

    @Override
    public void setFlipped(boolean flipped) {
        this.shadowVisible = flipped;
    }

    @Override
    public void dispose() {
        texture.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float x;
        float y;
        float ox = getOriginX();
        float oy = getOriginY();
        float w = getWidth();
        float h = getHeight();

        //draw shadow
        if (shadowVisible) {
            Color color = shadowColor;
            // Shadow alpha is fixed at 30% of the parent's and ignores the actor's own alpha.
            batch.setColor(color.r, color.g, color.b, parentAlpha * .3f);
            x = getX() + shadowOffsetX;
            y = getY() + shadowOffsetY;
            batch.draw(texture, x, y, ox, oy, w, h, getScaleX(), getScaleY(), getRotation(),
                    0, 0, texture.getWidth(), texture.getHeight(), false, false);
        }
        //draw self
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, parentAlpha * color.a);
        x = getX();
        y = getY();
        batch.draw(texture, x, y, ox, oy, w, h, getScaleX(), getScaleY(), getRotation(),
                0, 0, texture.getWidth(), texture.getHeight(), false, false);
    }
}
