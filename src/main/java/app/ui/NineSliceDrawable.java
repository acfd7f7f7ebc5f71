/*
 * Scene2d drawable that draws a NineSlice by laying it out at the requested rectangle on each draw
 * and sending all its quads to the batch in one call. Its minimum size is one of each piece per
 * axis, and its padding equals the edge sizes. The transform variant scales and rotates the
 * computed vertex positions about the given origin before drawing.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

public class NineSliceDrawable extends BaseDrawable implements TransformDrawable {
    public NineSlice patch;

    public NineSliceDrawable(NineSlice patch) {
        this.patch = patch;
        setMinWidth(patch.leftWidth + patch.middleWidth + patch.rightWidth);
        setMinHeight(patch.topHeight + patch.middleHeight + patch.bottomHeight);
        setTopHeight(patch.topHeight);
        setRightWidth(patch.rightWidth);
        setBottomHeight(patch.bottomHeight);
        setLeftWidth(patch.leftWidth);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        NineSlice c = this.patch;
        // Layout must run before updateVertices so items, vertices and the texture exist for the
        // draw call.
        c.layout(x, y, width, height);
        c.updateVertices(batch);
        batch.draw(c.texture, c.vertices, 0, c.items.size * 5 * 4);
    }

    @Override
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        NineSlice c = this.patch;
        c.layout(x, y, width, height);
        c.updateVertices(batch);

        float worldOriginX = x + originX;
        float worldOriginY = y + originY;

        float[] vertices = c.vertices;
        int count = c.items.size * 5 * 4;
        // Scales first, then rotates about the origin; e.g. rotation 90 maps an offset (fx, fy) to
        // (-fy, fx).
        if (rotation != 0) {
            // Steps of 5 touch only x and y of each vertex, leaving color and UVs.
            for (int i = 0; i < count; i += 5) {
                float fx = (vertices[i] - worldOriginX) * scaleX;
                float fy = (vertices[i + 1] - worldOriginY) * scaleY;
                float cos = MathUtils.cosDeg(rotation);
                float sin = MathUtils.sinDeg(rotation);
                vertices[i] = cos * fx - sin * fy + worldOriginX;
                vertices[i + 1] = cos * fy + sin * fx + worldOriginY;
            }
        } else if (scaleX != 1 || scaleY != 1) {
            // Scale-only path: offsets from the origin are multiplied, e.g. a vertex 10 right of
            // the origin at scaleX 2 moves to 20.
            for (int i = 0; i < count; i += 5) {
                vertices[i] = (vertices[i] - worldOriginX) * scaleX + worldOriginX;
                vertices[i + 1] = (vertices[i + 1] - worldOriginY) * scaleY + worldOriginY;
            }
        }

        batch.draw(c.texture, vertices, 0, count);
    }
}
