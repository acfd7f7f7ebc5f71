/*
 * Splits a texture region into a 3x3 grid of pieces and tiles them, rather than stretching them,
 * over a target rectangle. layout must run before updateVertices: it rebuilds items, the list of
 * positioned pieces, repeating edge pieces along each side and center pieces across the middle,
 * crops the last column and row to the leftover space, and sizes vertices for four five-float
 * corners per piece. updateVertices then writes positions and the tinted color into that array for
 * one Batch draw. All pieces must come from one texture, recorded on the first quad written.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Patch 9
 */
public class NineSlice {
    /**
     * Scratch color shared by all instances and overwritten on each updateVertices call.
     */
    public static final Color tempColor = new Color();

    /**
     * One piece of the tiled layout: the sub-region and its bottom-left corner in target
     * coordinates; it is drawn at the region's own pixel size.
     */
    public class PositionedRegion {
        public TextureRegion region;
        public float originX;
        public float originY;

        public PositionedRegion(TextureRegion region, float originX, float originY) {
            this.region = region;
            this.originX = originX;
            this.originY = originY;
        }
    }

    /**
     * Row-major from the source's top-left: 0 to 2 top row, 3 to 5 middle row, 6 to 8 bottom row,
     * since texture rows grow downward.
     */
    public TextureRegion[] regions;
    public Texture texture;
    /**
     * Interleaved per vertex as x, y, packed color, u, v; allocated by layout.
     */
    public float[] vertices = null;
    public final Color tint = new Color(Color.WHITE);
    /**
     * Edge sizes in pixels; the middle sizes are the step between tiles in layout.
     */
    public float bottomHeight;
    public float leftWidth;
    public float rightWidth;
    public float topHeight;
    public float middleWidth;
    public float middleHeight;

    public Array<PositionedRegion> items = new Array<>();

    public NineSlice(TextureRegion region, int left, int right, int top, int bottom) {
        // Center size is what remains after the insets, e.g. a 48x48 region with all insets 16
        // gives 16x16.
        int middleWidth = region.getRegionWidth() - left - right;
        int middleHeight = region.getRegionHeight() - top - bottom;
        regions = new TextureRegion[9];
        // Offsets are relative to region with y measured downward, so the top row starts at y 0.
        regions[0] = new TextureRegion(region, 0, 0, left, top);
        regions[1] = new TextureRegion(region, left, 0, middleWidth, top);
        regions[2] = new TextureRegion(region, left + middleWidth, 0, right, top);

        regions[3] = new TextureRegion(region, 0, top, left, middleHeight);
        regions[4] = new TextureRegion(region, left, top, middleWidth, middleHeight);
        regions[5] = new TextureRegion(region, left + middleWidth, top, right, middleHeight);

        regions[6] = new TextureRegion(region, 0, top + middleHeight, left, bottom);
        regions[7] = new TextureRegion(region, left, top + middleHeight, middleWidth, bottom);
        regions[8] = new TextureRegion(region, left + middleWidth, top + middleHeight, right, bottom);

        leftWidth = regions[6].getRegionWidth();
        rightWidth = regions[5].getRegionWidth();
        bottomHeight = regions[6].getRegionHeight();
        bottomHeight = regions[7].getRegionHeight();
        // Each size ends as the largest piece size in that row or column; the middle fields start
        // at 0 here, since the locals above of the same name are separate variables.
        if (regions[6] != null) {
            leftWidth = regions[6].getRegionWidth();
            bottomHeight = regions[6].getRegionHeight();
        }
        if (regions[7] != null) {
            this.middleWidth = Math.max(this.middleWidth, regions[7].getRegionWidth());
            bottomHeight = Math.max(bottomHeight, regions[7].getRegionHeight());
        }
        if (regions[8] != null) {
            rightWidth = Math.max(rightWidth, regions[8].getRegionWidth());
            bottomHeight = Math.max(bottomHeight, regions[8].getRegionHeight());
        }
        if (regions[3] != null) {
            leftWidth = Math.max(leftWidth, regions[3].getRegionWidth());
            this.middleHeight = Math.max(this.middleHeight, regions[3].getRegionHeight());
        }
        if (regions[4] != null) {
            this.middleWidth = Math.max(this.middleWidth, regions[4].getRegionWidth());
            this.middleHeight = Math.max(this.middleHeight, regions[4].getRegionHeight());
        }
        if (regions[5] != null) {
            rightWidth = Math.max(rightWidth, regions[5].getRegionWidth());
            this.middleHeight = Math.max(this.middleHeight, regions[5].getRegionHeight());
        }
        if (regions[0] != null) {
            leftWidth = Math.max(leftWidth, regions[0].getRegionWidth());
            topHeight = Math.max(topHeight, regions[0].getRegionHeight());
        }
        if (regions[1] != null) {
            this.middleWidth = Math.max(this.middleWidth, regions[1].getRegionWidth());
            topHeight = Math.max(topHeight, regions[1].getRegionHeight());
        }
        if (regions[2] != null) {
            rightWidth = Math.max(rightWidth, regions[2].getRegionWidth());
            topHeight = Math.max(topHeight, regions[2].getRegionHeight());
        }
    }

    /**
     * Writes color and texture coordinates for the four corners of piece index, leaving x and y to
     * updateVertices. When the texture uses Linear filtering, each flag pulls u or v inward by
     * half a texel so neighboring texels do not blend in; both callers here pass false.
     */
    public final void setVertexQuad(
        int index, TextureRegion region, float color, boolean revertOrientationBugInAliFontOnRight,
        boolean revertOrientationBugInAliFontOnLeft
    ) {
        // The first region fixes the texture for good; a region from another texture throws,
        // because the whole array goes to the batch with one texture.
        if (texture == null) {
            texture = region.getTexture();
        } else if (texture != region.getTexture()) {
            throw new IllegalArgumentException("All regions must be from the same texture.");
        }
        float u = region.getU();
        float v2 = region.getV2();
        float u2 = region.getU2();
        float v = region.getV();
        // With linear filtering, pull the UVs in by half a texel on stretched axes.
        if (texture.getMagFilter() == Texture.TextureFilter.Linear
            || texture.getMinFilter() == Texture.TextureFilter.Linear) {
            if (revertOrientationBugInAliFontOnRight) {
                // Half a texel in UV units, e.g. 0.5 / 512 is about 0.00098 for a 512-wide
                // texture.
                float texelOffsetX = 0.5f / texture.getWidth();
                u += texelOffsetX;
                u2 -= texelOffsetX;
            }
            if (revertOrientationBugInAliFontOnLeft) {
                float texelOffsetY = 0.5f / texture.getHeight();
                v2 -= texelOffsetY;
                v += texelOffsetY;
            }
        }

        float[] vertices = this.vertices;
        // Each piece takes 20 floats, so piece 3 starts at 60.
        int idx = index * 5 * 4;
        vertices[idx + 2] = color;
        // Corner order is bottom-left, top-left, top-right, bottom-right, matching the positions
        // updateVertices writes.
        vertices[idx + 3] = u;
        vertices[idx + 4] = v2;
        idx += 5;
        vertices[idx + 2] = color;
        vertices[idx + 3] = u;
        vertices[idx + 4] = v;
        idx += 5;
        vertices[idx + 2] = color;
        vertices[idx + 3] = u2;
        vertices[idx + 4] = v;
        idx += 5;
        vertices[idx + 2] = color;
        vertices[idx + 3] = u2;
        vertices[idx + 4] = v2;
    }

    /**
     * Places pieces row by row from the bottom; each call clears items and allocates a new
     * vertices array.
     */
    public final void layout(float x, float y, float width, float height) {
        items.clear();
        float middleWidth = width - leftWidth - rightWidth;
        float middleHeight = height - topHeight - bottomHeight;
        // Example: width 100 with left and right 16 and a 16-pixel tile leaves 68, giving 4 full
        // columns and a 4-pixel remainder.
        middleCols = (int) (middleWidth / this.middleWidth);
        middleRows = (int) (middleHeight / this.middleHeight);
        middleRemainderX = middleWidth % this.middleWidth;
        middleRemainderY = middleHeight % this.middleHeight;

        // leftX and bottomY are where tiling starts; rightX and topY put the right column and top
        // row flush with the far edges.
        float leftX = x + this.leftWidth;
        float rightX = x + width - this.rightWidth;
        float bottomY = y + this.bottomHeight;
        float topY = y + height - this.topHeight;

        items.add(new PositionedRegion(regions[6], x, y));
        // Bottom
        for (int i = 0; i < middleCols; i++) {
            items.add(new PositionedRegion(regions[7], i * this.middleWidth + leftX, y));
        }
        if (middleRemainderX > 0) {
            // The crop starts at the piece's top-left in the source, trimming its right side;
            // casting to int truncates, so a remainder of 4.5 gives a 4-pixel tile.
            TextureRegion t = new TextureRegion(regions[7], 0, 0, (int) middleRemainderX, (int) this.bottomHeight);
            items.add(new PositionedRegion(t, middleCols * this.middleWidth + leftX, y));
        }
        items.add(new PositionedRegion(regions[8], rightX, y));

        // Center
        for (int i = 0; i < middleRows; i++) {
            // Row i of the center starts i tile heights above the bottom edge.
            float bottomY2 = i * this.middleHeight + bottomY;
            items.add(new PositionedRegion(regions[3], x, bottomY2));
            // Middle
            for (int j = 0; j < middleCols; j++) {
                items.add(new PositionedRegion(regions[4], j * this.middleWidth + leftX, bottomY2));
            }
            if (middleRemainderX > 0) {
                TextureRegion t = new TextureRegion(regions[4], 0, 0, (int) middleRemainderX, (int) this.middleHeight);
                items.add(new PositionedRegion(t, middleCols * this.middleWidth + leftX, bottomY2));
            }
            items.add(new PositionedRegion(regions[5], rightX, bottomY2));
        }

        // A shorter row of height middleRemainderY fills the gap between the last full center row
        // and the top edge.
        if (middleRemainderY > 0) {
            TextureRegion leftRegion = new TextureRegion(regions[3], 0, 0, (int) this.leftWidth, (int) middleRemainderY);
            items.add(new PositionedRegion(leftRegion, x, middleRows * this.middleHeight + bottomY));
            // Middle
            for (int j = 0; j < middleCols; j++) {
                TextureRegion t = new TextureRegion(regions[4], 0, 0, (int) this.middleWidth, (int) middleRemainderY);
                items.add(new PositionedRegion(t, j * this.middleWidth + leftX, middleRows * this.middleHeight + bottomY));
            }
            if (middleRemainderX > 0) {
                TextureRegion t = new TextureRegion(regions[4], 0, 0, (int) middleRemainderX, (int) middleRemainderY);
                items.add(new PositionedRegion(t, middleCols * this.middleWidth + leftX, middleRows * this.middleHeight + bottomY));
            }
            TextureRegion rightRegion = new TextureRegion(regions[5], 0, 0, (int) this.rightWidth, (int) middleRemainderY);
            items.add(new PositionedRegion(rightRegion, rightX, middleRows * this.middleHeight + bottomY));
        }
        // Top
        items.add(new PositionedRegion(regions[0], x, topY));
        for (int i = 0; i < middleCols; i++) {
            items.add(new PositionedRegion(regions[1], i * this.middleWidth + leftX, topY));
        }
        if (middleRemainderX > 0) {
            TextureRegion t = new TextureRegion(regions[1], 0, 0, (int) middleRemainderX, (int) this.topHeight);
            items.add(new PositionedRegion(t, middleCols * this.middleWidth + leftX, topY));
        }
        items.add(new PositionedRegion(regions[2], rightX, topY));
        // Plain white here; updateVertices rewrites color with the tint.
        float color = Color.WHITE.toFloatBits();
        // Four vertices of five floats per piece; e.g. 5 columns with 2 full rows and no vertical
        // remainder give 28 pieces and 560 floats.
        vertices = new float[items.size * 4 * 5];

        for (int i = 0, n = items.size; i < n; i++) {
            setVertexQuad(i, items.get(i).region, color, false, false);
        }
    }

    /**
     * Writes positions and color for each piece from the last layout; each quad is the region's
     * pixel size at its origin, so pieces are never scaled. It rewrites UVs too, so vertices must
     * match items as layout leaves them.
     */
    public final void updateVertices(Batch batch) {

        // Tint times batch color, packed once for all vertices, e.g. white tint with batch alpha
        // 0.5 gives alpha 0.5.
        float color = tempColor.set(tint).mul(batch.getColor()).toFloatBits();

        for (int i = 0; i < items.size; i++) {
            PositionedRegion pr = items.get(i);
            setVertexQuad(i, pr.region, color, false, false);
            float x = pr.originX;
            float y = pr.originY;
            float w = pr.region.getRegionWidth();
            float h = pr.region.getRegionHeight();
            float x1 = x;
            float y1 = y;
            float x2 = x + w;
            float y2 = y + h;
            float[] vertices = this.vertices;
            int idx = i * 5 * 4;
            vertices[idx] = x1;
            vertices[idx + 1] = y1;
            vertices[idx + 2] = color;
            idx += 5;
            vertices[idx] = x1;
            vertices[idx + 1] = y2;
            vertices[idx + 2] = color;
            idx += 5;
            vertices[idx] = x2;
            vertices[idx + 1] = y2;
            vertices[idx + 2] = color;
            idx += 5;
            vertices[idx] = x2;
            vertices[idx + 1] = y1;
            vertices[idx + 2] = color;
        }
    }

    /**
     * Tile counts and leftover pixels from the last layout call.
     */
    public int middleCols;
    public int middleRows;
    public float middleRemainderX;
    public float middleRemainderY;
}
