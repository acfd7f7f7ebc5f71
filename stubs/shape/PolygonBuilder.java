// Stand-in for the polygon builder of the geometry code app/puzzle/PuzzleGenerator was written with (not in jts-core); only the members this project uses.
package shape;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;

public class PolygonBuilder {
    private final Coordinate[] ring;
    private final GeometryFactory factory;

    /** ring: the outline, closed (its last point repeats the first). */
    public PolygonBuilder(Coordinate[] ring, GeometryFactory factory) {
        this.ring = ring;
        this.factory = factory;
    }

    public Geometry build() {
        return factory.createPolygon(ring);
    }
}
