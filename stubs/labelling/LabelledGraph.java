// Stand-in for JTS OverlayNG's package-private overlay graph (a copy filed as labelling.LabelledGraph in app/ui2/SeaUnlockedViews); only the members this project uses.
package labelling;

import java.util.List;

public class LabelledGraph {
    public List<LabelledEdge> edges;
}
