// Stand-in for JTS OverlayNG's package-private overlay label (a copy filed as labelling.EdgeLabel in app/ui2/SeaUnlockedViews); only the members this project uses.
package labelling;

public class EdgeLabel {
    public int dimA;
    public int dimB;
    public boolean holeA;
    public boolean holeB;
    public int lineA = -1;
    public int lineB = -1;
    public int leftA = -1;
    public int leftB = -1;
    public int rightA = -1;
    public int rightB = -1;

    /**
     * isCollapse and isBoundary always give false here, unlike JTS, which reads them from the
     * label's dimensions.
     */
    public boolean isCollapse(int index) {
        return false;
    }

    public boolean isBoundary(int index) {
        return false;
    }

    public boolean hasSides(int index) {
        return index == 0 ? leftA != -1 || rightA != -1 : leftB != -1 || rightB != -1;
    }

    public boolean isLineLocationUnknown(int index) {
        return (index == 0 ? lineA : lineB) == -1;
    }

    /** The location on a side (1 left, 2 right, else on the line), sides swapped for a reverse edge. */
    public int getLocation(int index, int position, boolean isForward) {
        int left = index == 0 ? leftA : leftB;
        int right = index == 0 ? rightA : rightB;
        if (position == 1) {
            return isForward ? left : right;
        }
        if (position == 2) {
            return isForward ? right : left;
        }
        return index == 0 ? lineA : lineB;
    }
}
