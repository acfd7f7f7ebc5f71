// Stand-in for the last-found edge locator of JTS's Delaunay triangulation (copied into the game as spatial.EdgeLocator, used by app/puzzle/PuzzleGenerator); only the members this project uses.
package spatial;

import mesh.HalfEdge;
import mesh.Subdivision;

public class EdgeLocator {
    public Subdivision subdivision;
    public HalfEdge lastEdge;

    public EdgeLocator(Subdivision subdivision) {
        this.subdivision = subdivision;
        init();
    }

    /** Starts the next search from the subdivision's first edge. */
    public void init() {
        lastEdge = subdivision.edges.get(0);
    }
}
