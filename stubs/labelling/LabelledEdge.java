// Stand-in for JTS OverlayNG's package-private overlay edge (a copy filed as labelling.LabelledEdge in app/ui2/SeaUnlockedViews); only the members this project uses.
package labelling;

import org.locationtech.jts.edgegraph.HalfEdge;
import org.locationtech.jts.geom.Coordinate;

public class LabelledEdge extends HalfEdge {
    public EdgeLabel label;
    public LabelledEdge sym;
    public LabelledEdge next;
    public Coordinate origin;
    public boolean forward;

    public LabelledEdge(Coordinate origin) {
        super(origin);
        this.origin = origin;
    }

    /** The next edge around the origin node. */
    public LabelledEdge nextAround() {
        return sym == null ? null : sym.next;
    }
}
