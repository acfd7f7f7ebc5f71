/*
 * Orders PathStep items by ascending index, and breaks ties by ascending position.tempValue, so
 * candidates with the fewest neighbours come first.
 */
package grouping;

import java.util.Comparator;

import app.grid.PathStep;

public class CandidateComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        PathStep w1 = (PathStep) o1;
        PathStep w2 = (PathStep) o2;
        int i1 = w1.index;
        int i2 = w2.index;
        if (i1 == i2) {
            return w1.position.tempValue - w2.position.tempValue;
        }
        return i1 - i2;
    }
}
