// Stand-in for the vertex of JTS's Delaunay triangulation (copied into the game as mesh.Vertex, used by app/puzzle/PuzzleGenerator); only the members this project uses.
package mesh;

import org.locationtech.jts.geom.Coordinate;

public class Vertex {
    public Coordinate coordinate;

    public Vertex(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    /** Same place in the plane. */
    public boolean equals(Vertex other) {
        return coordinate.equals2D(other.coordinate);
    }

    /** Whether this point lies strictly right of the edge (seen from its origin to its dest). */
    public boolean rightOf(HalfEdge edge) {
        Coordinate a = coordinate;
        Coordinate b = edge.dest().coordinate;
        Coordinate c = edge.origin.coordinate;
        return (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x) > 0;
    }
}
