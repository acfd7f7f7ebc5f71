package piece;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import puzzle.PuzzlePiece;

/**
 * A piece of a polygon level: the part of the level picture inside the piece's outline, with a drop
 * shadow below and right of it. The actor's box is the outline's bounds, so placing it at the
 * picture's position plus (offsetX, offsetY) puts the piece where it belongs. The outline is drawn
 * with a PolygonSpriteBatch; any other batch draws the bounds' part of the picture.
 */
public class BasePieceActor extends Actor implements PuzzlePiece {

    public HexPieceData pieceData;
    /** The whole level picture. */
    public TextureRegion region;
    /** The picture cut along the outline. */
    public PolygonRegion shape;
    /** The bounds' part of the picture (drawn by a batch that cannot draw polygons). */
    public TextureRegion boundsRegion;
    /** True for a piece to place (first polygon layer), false for a decoy. */
    public boolean active;
    /** Marked as the right piece of the current step. */
    public boolean selected;

    public boolean shadowVisible = true;
    public float shadowOffsetX = 3;
    public float shadowOffsetY = -3;
    public Color shadowColor = Color.BLACK;

    public BasePieceActor(HexPieceData data, TextureRegion region) {
        this.pieceData = data;
        this.region = region;
        data.prepare();
        shape = new PolygonRegion(region, data.vertices, data.triangles);
        // Region y grows downward from the picture's top, the outline's upward from its bottom.
        boundsRegion = new TextureRegion(region, (int) data.minX, (int) (region.getRegionHeight() - data.maxY),
                (int) (data.maxX - data.minX), (int) (data.maxY - data.minY));
        setSize(data.maxX - data.minX, data.maxY - data.minY);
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

    /** The picture belongs to the level, not to the piece: nothing to free. */
    @Override
    public void dispose() {
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (shadowVisible) {
            batch.setColor(shadowColor.r, shadowColor.g, shadowColor.b, parentAlpha * .3f);
            drawPiece(batch, getX() + shadowOffsetX, getY() + shadowOffsetY);
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        drawPiece(batch, getX(), getY());
    }

    /** Draws the piece with its box's lower left corner at (x, y), turned and scaled about its centre. */
    private void drawPiece(Batch batch, float x, float y) {
        if (batch instanceof PolygonSpriteBatch) {
            ((PolygonSpriteBatch) batch).draw(shape, x - pieceData.minX, y - pieceData.minY,
                    pieceData.minX + getOriginX(), pieceData.minY + getOriginY(),
                    region.getRegionWidth(), region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
        } else {
            batch.draw(boundsRegion, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
        }
    }
}
