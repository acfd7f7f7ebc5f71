package hex;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

import app.util.ActorFactory;
import piece.HexPieceData;

/**
 * The board of a polygon level: a frame the size of the level picture, with the slot of every piece
 * to place (the first polygon layer) filled with tint and outlined with lineColor, under the placed
 * pieces. Slots are drawn with a PolygonSpriteBatch; any other batch fills their bounds. While
 * visible is false no slot is drawn.
 */
public class BackgroundImage extends Actor implements Disposable {

    public Color tint = new Color(0, 0, 0, 0.2f);
    public Color lineColor = new Color(1, 1, 1, 0.8f);
    public boolean visible = true;
    /** One white pixel, stretched over the slots. */
    public Texture white;
    /** The white pixel, stretched along each edge of a slot. */
    public TextureRegion line;
    public List<HexPieceData> slots;
    public List<PolygonRegion> slotRegions = new ArrayList<PolygonRegion>();

    public BackgroundImage(HexLevelDataDefinition definition) {
        TextureRegion image = ActorFactory.loadTextureRegion(definition.getImage());
        setSize(image.getRegionWidth(), image.getRegionHeight());
        // One white pixel, coloured by the batch, draws both the fills and the outlines.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        white = new Texture(pixmap);
        pixmap.dispose();
        line = new TextureRegion(white);
        // A region as large as the picture, so slot vertices are picture coordinates.
        TextureRegion frame = new TextureRegion(white, 0, 0, (int) getWidth(), (int) getHeight());
        // Only the first polygon layer gives slots. With no layers the board keeps the picture
        // size and draws nothing.
        slots = definition.polygons.isEmpty() ? new ArrayList<HexPieceData>() : definition.polygons.get(0);
        for (HexPieceData slot : slots) {
            // prepare runs before the slot's vertices and triangles are read into its region.
            slot.prepare();
            slotRegions.add(new PolygonRegion(frame, slot.vertices, slot.triangles));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // This is the field visible, not the Actor's visibility. When it is false, fills and
        // outlines are both skipped.
        if (!visible) {
            return;
        }
        Color color = getColor();
        // The tint is multiplied by the actor colour and parent alpha, so fading the actor fades
        // the slots.
        batch.setColor(tint.r * color.r, tint.g * color.g, tint.b * color.b, tint.a * color.a * parentAlpha);
        for (int i = 0; i < slots.size(); i++) {
            if (batch instanceof PolygonSpriteBatch) {
                ((PolygonSpriteBatch) batch).draw(slotRegions.get(i), getX(), getY());
            } else {
                HexPieceData slot = slots.get(i);
                // Other batches fill each slot's bounding box instead of its polygon.
                batch.draw(white, getX() + slot.minX, getY() + slot.minY, slot.maxX - slot.minX, slot.maxY - slot.minY);
            }
        }
        batch.setColor(lineColor.r * color.r, lineColor.g * color.g, lineColor.b * color.b, lineColor.a * color.a * parentAlpha);
        for (HexPieceData slot : slots) {
            float[] v = slot.vertices;
            for (int j = 0; j < v.length; j += 2) {
                // The modulo wraps the last vertex back to the first and closes the outline. Four
                // vertices give edges 0-1, 1-2, 2-3 and 3-0.
                float dx = v[(j + 2) % v.length] - v[j], dy = v[(j + 3) % v.length] - v[j + 1];
                // A 2 px line. The pixel is stretched to the edge length and moved down 1 so it is
                // centred on the edge. It is rotated about its left middle (origin 0, 1) by the
                // edge angle in degrees.
                batch.draw(line, getX() + v[j], getY() + v[j + 1] - 1, 0, 1, (float) Math.hypot(dx, dy), 2, 1, 1, MathUtils.atan2(dy, dx) * MathUtils.radDeg);
            }
        }
    }

    @Override
    public void dispose() {
        // Only the pixel texture is created here, so only it is disposed; the picture region is
        // left alone.
        white.dispose();
    }
}
