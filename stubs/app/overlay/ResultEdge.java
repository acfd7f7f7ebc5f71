// Stand-in for JTS's package-private overlayng Edge (an overlay edge built from noded points); only the members this project calls.
package app.overlay;

import org.locationtech.jts.geom.Coordinate;

public class ResultEdge {
    /**
     * Keeps neither points nor info, unlike JTS's Edge, which stores both.
     */
    public ResultEdge(Coordinate[] pts, EdgeData info) {
    }
}
