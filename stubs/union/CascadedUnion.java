// Stand-in for the internals of JTS's cascaded polygon union (a copy filed as union.CascadedUnion in app/ui2/SeaUnlockedViews); only the members this project uses.
package union;

import java.util.Collection;
import java.util.List;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.operation.union.UnionStrategy;

public class CascadedUnion {
    /** Unions two geometries with Geometry.union. */
    public static final UnionStrategy CLASSIC = new UnionStrategy() {
        @Override
        public Geometry union(Geometry g0, Geometry g1) {
            return g0.union(g1);
        }

        @Override
        public boolean isFloatingPrecision() {
            return true;
        }
    };

    public Collection polygons;
    private final UnionStrategy strategy;

    public CascadedUnion(Collection polygons, UnionStrategy strategy) {
        this.polygons = polygons;
        this.strategy = strategy;
    }

    /** The union of the geometries of an index tree (nested lists of geometries); null when empty. */
    public Geometry unionTree(List tree) {
        Geometry result = null;
        for (Object item : tree) {
            Geometry geometry = item instanceof List ? unionTree((List) item) : (Geometry) item;
            if (geometry == null) {
                continue;
            }
            // Folds left in list order, where JTS unions halves pairwise.
            result = result == null ? geometry : strategy.union(result, geometry);
        }
        return result;
    }
}
