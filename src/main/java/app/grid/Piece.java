/*
 * Holds a list of grid positions with a minimum and maximum count. setState writes one state value
 * onto every listed position, and isSatisfied compares only the list size with minCount.
 */
package app.grid;

import java.util.ArrayList;
import java.util.List;

public class Piece {
    public List<Position> grids=new ArrayList<Position>();
    public int maxCount;
    public int minCount;
    public void setState(int value) {
        for (var item: grids) {
            item.stateValue=value;
        }
    }
    public boolean isSatisfied() {
        // maxCount plays no part here, so a list longer than maxCount still counts as satisfied.
        return grids.size()>=minCount;
    }
    @Override
    public String toString() {
        return new StringBuilder().append("Piece{").append(", minCount=").append(minCount).append(", maxCount=").append(maxCount).append(", realCount=").append(grids.size()).append(", grids=")
                .append(grids).append('}').toString();
    }
}
