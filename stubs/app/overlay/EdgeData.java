// Stand-in for JTS's package-private overlayng EdgeSourceInfo (the source of a noded overlay edge); only the members this project calls.
package app.overlay;

public class EdgeData {
    public int index;

    public EdgeData(int index) {
        this.index = index;
    }

    /**
     * Drops depthDelta and isHole, which JTS's EdgeSourceInfo keeps.
     */
    public EdgeData(int index, int depthDelta, boolean isHole) {
        this.index = index;
    }
}
