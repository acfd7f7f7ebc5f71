/*
 * Sorts CrowdOrder objects by ascending params.order; the ProgressStore passed to the constructor
 * is neither kept nor used.
 */
package restaurant;

import java.util.Comparator;

import restaurantData.CrowdOrder;

public class LevelOrderComparator implements Comparator {
    public LevelOrderComparator(ProgressStore store) {}

    @Override
    public int compare(Object lhsObj, Object rhsObj) {
        CrowdOrder r1 = (CrowdOrder) lhsObj;
        CrowdOrder r2 = (CrowdOrder) rhsObj;
        return r1.params.order - r2.params.order;
    }
}
