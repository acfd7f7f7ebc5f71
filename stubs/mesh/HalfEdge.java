// Stand-in for the quad-edge of JTS's Delaunay triangulation (its internals copied into the game as mesh.HalfEdge, used by app/puzzle/PuzzleGenerator); only the members this project uses.
package mesh;

/**
 * One directed edge of a quad-edge structure: rot turns it a quarter (four turns give the edge
 * back, two its reverse), next is the next edge counter-clockwise around its origin.
 */
public class HalfEdge {
    public HalfEdge rot;
    public Vertex origin;
    public HalfEdge next;

    /** A new isolated edge from o to d, with its rotated and reverse edges. */
    public static HalfEdge makeEdge(Vertex o, Vertex d) {
        HalfEdge q0 = new HalfEdge();
        HalfEdge q1 = new HalfEdge();
        HalfEdge q2 = new HalfEdge();
        HalfEdge q3 = new HalfEdge();
        q0.rot = q1;
        q1.rot = q2;
        q2.rot = q3;
        q3.rot = q0;
        q0.next = q0;
        q2.next = q2;
        q1.next = q3;
        q3.next = q1;
        q0.origin = o;
        q2.origin = d;
        return q0;
    }

    /** Joins or separates the origin rings of a and b (and the face rings of their duals). */
    public static void splice(HalfEdge a, HalfEdge b) {
        HalfEdge alpha = a.next.rot;
        HalfEdge beta = b.next.rot;
        HalfEdge t1 = b.next;
        HalfEdge t2 = a.next;
        HalfEdge t3 = beta.next;
        HalfEdge t4 = alpha.next;
        a.next = t1;
        b.next = t2;
        alpha.next = t3;
        beta.next = t4;
    }

    public HalfEdge invRot() {
        return rot.rot.rot;
    }

    public Vertex dest() {
        return rot.rot.origin;
    }

    /** The previous edge around the origin. */
    public HalfEdge oPrev() {
        return rot.next.rot;
    }

    /** The next edge around the left face. */
    public HalfEdge lNext() {
        return invRot().next.rot;
    }
}
