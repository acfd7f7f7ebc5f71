package piece;

import java.util.Arrays;

import com.badlogic.gdx.math.EarClippingTriangulator;

/**
 * One piece of a polygon level: its name in the map and its outline.
 */
public class HexPieceData {

    public String name;

    /** The outline as x,y pairs, closed (the last point repeats the first). */
    public float[] points;

    /**
     * Filled by prepare(): the outline without its closing point, its
     * triangles (indexes into vertices), its bounds in the picture, and its place in the picture
     * (offsetX, offsetY: the bounds' lower left corner), where the placed piece goes.
     */
    public float[] vertices;
    public short[] triangles;
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    public float offsetX;
    public float offsetY;

    /**
     * Fills vertices, triangles, the bounds and the offset from points, once (the piece's actor and
     * the board's slot both draw the outline).
     */
    public void prepare() {
        if (vertices != null) {
            return;
        }
        int n = points.length;
        if (n >= 4 && points[0] == points[n - 2] && points[1] == points[n - 1]) {
            n -= 2;
        }
        vertices = Arrays.copyOf(points, n);
        triangles = new EarClippingTriangulator().computeTriangles(vertices).toArray();
        minX = maxX = vertices[0];
        minY = maxY = vertices[1];
        for (int i = 2; i < n; i += 2) {
            minX = Math.min(minX, vertices[i]);
            maxX = Math.max(maxX, vertices[i]);
            minY = Math.min(minY, vertices[i + 1]);
            maxY = Math.max(maxY, vertices[i + 1]);
        }
        offsetX = minX;
        offsetY = minY;
    }
}
