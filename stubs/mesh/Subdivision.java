// Stand-in for the subdivision of JTS's Delaunay triangulation (copied into the game as mesh.Subdivision, used by app/puzzle/PuzzleGenerator); only the members this project uses.
package mesh;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.LineSegment;

import spatial.EdgeLocator;

/**
 * A triangulation that starts as one frame triangle far around the envelope; edges holds one
 * directed edge of each quad-edge.
 */
public class Subdivision {
    public double tolerance;
    public double edgeTolerance;
    public List<HalfEdge> edges = new ArrayList<>();
    public HalfEdge startingEdge;
    public EdgeLocator locator;
    public LineSegment segment = new LineSegment();
    public int visitCount;
    public HalfEdge[] frameEdges = new HalfEdge[3];
    private final Vertex[] frame = new Vertex[3];

    public Subdivision(Envelope envelope, double tolerance) {
        this.tolerance = tolerance;
        // Equals tolerance here, unlike JTS QuadEdgeSubdivision, which divides it by 1000.
        this.edgeTolerance = tolerance;
        double size = Math.max(Math.max(envelope.getWidth(), envelope.getHeight()), 1.0) * 10;
        frame[0] = new Vertex(new Coordinate((envelope.getMinX() + envelope.getMaxX()) / 2, envelope.getMaxY() + size));
        frame[1] = new Vertex(new Coordinate(envelope.getMinX() - size, envelope.getMinY() - size));
        frame[2] = new Vertex(new Coordinate(envelope.getMaxX() + size, envelope.getMinY() - size));
        HalfEdge e1 = makeEdge(frame[0], frame[1]);
        HalfEdge e2 = makeEdge(frame[1], frame[2]);
        HalfEdge e3 = makeEdge(frame[2], frame[0]);
        HalfEdge.splice(e1.rot.rot, e2);
        HalfEdge.splice(e2.rot.rot, e3);
        HalfEdge.splice(e3.rot.rot, e1);
        startingEdge = e1;
        locator = new EdgeLocator(this);
    }

    /** A new edge from o to d, recorded in edges. */
    public HalfEdge makeEdge(Vertex o, Vertex d) {
        HalfEdge edge = HalfEdge.makeEdge(o, d);
        edges.add(edge);
        return edge;
    }

    /** Whether v is a corner of the frame triangle. */
    public boolean isFrame(Vertex v) {
        return v == frame[0] || v == frame[1] || v == frame[2];
    }
}
