/*
 * Draws a puzzle piece in up to three layers: the base piece drawing from the superclass, then the
 * stencil texture clipped to the piece's polygon, then an optional tag image. Every layer shares
 * the actor's scale and rotation, so all three turn together.
 */
package actor;

import piece.BasePieceActor;
import piece.HexPieceData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import levelData.TagInfo;

/**
 * 基于多边形的片actor
 */
public class PolygonPieceActor extends BasePieceActor {
    /**
     * 区域
     */
    public PolygonRegion polygonRegion;
    /**
     * Tag whose position and size place pieceRegion; the tag layer is drawn only while this is
     * non-null.
     */
    public TagInfo piece ;

    public TextureRegion pieceRegion;
    /**
     * Turns the stencil polygon layer on or off, independent of the tag layer's flag below.
     */
    public boolean polygonEnabled = true;
    public boolean regionEnabled = false;

    public PolygonPieceActor(HexPieceData data, TextureRegion tr,Texture stencilTexture){
        super(data,tr);

        TextureRegion textureRegion = new TextureRegion(stencilTexture);
        // The stencil texture is cut to the piece's own vertices and triangles, so only the
        // piece's shape of it is drawn.
        polygonRegion = new PolygonRegion(textureRegion,pieceData.vertices, pieceData.triangles);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        //区域
        super.draw(batch, parentAlpha);

        if(polygonEnabled) {
            Color color = getColor();
            // A plain Batch cannot draw polygon regions, so with any other batch this layer is
            // skipped with no error.
            if (batch instanceof PolygonSpriteBatch) {
                batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
                PolygonSpriteBatch polygonSpriteBatch = (PolygonSpriteBatch) batch;

                // Shifting by minX/minY brings the polygon's bounding box to the actor's position,
                // and the origin is the middle of that box; for minX 20 and maxX 100 the origin x
                // is 60.
                polygonSpriteBatch.draw(polygonRegion,
                        getX() - pieceData.minX, getY() - pieceData.minY,
                        pieceData.maxX / 2f + pieceData.minX / 2f,
                        pieceData.maxY / 2f + pieceData.minY / 2f,
                        region.getRegionWidth(),
                        region.getRegionHeight(),
                        getScaleX(),
                        getScaleY(), getRotation());

            }
        }

        if(piece != null) {
            if(pieceRegion != null&& regionEnabled) {
                // Tag coordinates are relative to the piece's bounding box, so the same minX/minY
                // shift as the polygon layer keeps the tag aligned with it.
                float pieceX = getX() + piece.x- pieceData.minX;
                float pieceY = getY() + piece.y- pieceData.minY;
                //旋转原点：整体中心相对于该片的位置
                // The origin is the whole shape's center relative to this tag's draw corner,
                // so the tag rotates about the shape. For example, a width span of 80 and getX 10
                // gives a center of 50; with pieceX 30 the offsetX is 20.
                float offsetX = ((pieceData.maxX - pieceData.minX) / 2f + getX())
                        - pieceX;
                float offsetY = ((pieceData.maxY - pieceData.minY) / 2f + getY())
                        - pieceY;
                batch.draw(pieceRegion,
                        pieceX, pieceY ,
                        offsetX,
                        offsetY,
                        piece.width   , piece.height,
                        getScaleX(),
                        getScaleY(),
                        getRotation());
            }
        }
    }
}
