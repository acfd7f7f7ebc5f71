package app.order;

import story.SectionStoryManager;

import java.util.Comparator;
import java.util.Objects;

// Mode 0 orders OrderItems by descending sortKey (a null key on the first item sorts it first);
// any other mode compares Doubles naturally.
public final class OrderComparator implements Comparator<Object> {
    public static final OrderComparator LONG_DESC = new OrderComparator(0);
    public static final OrderComparator DOUBLE_NATURAL = new OrderComparator(1);

    public final int mode;

    public OrderComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Passing any other type than the one the mode expects throws ClassCastException.
        if (mode == 0) {
            OrderItem o1Item = (OrderItem) o1;
            OrderItem o2Item = (OrderItem) o2;
            SectionStoryManager.checkNotNullParameter(o2Item, "o2");
            Objects.requireNonNull(o1Item);
            Long key1 = o1Item.sortKey;
            // A null first key returns -1 against a non-null second key; two null keys are
            // reported equal.
            if (key1 != null) {
                long first = key1;
                Long key2 = o2Item.sortKey;
                if (key2 != null) {
                    long second = key2;
                    // Reversed test gives descending order: keys 5 and 3 compare as -1, placing 5
                    // first.
                    if (second < first) {
                        return -1;
                    } else {
                        return second == first ? 0 : 1;
                    }
                }
                // A non-null first key against a null second key puts the null one first.
                return 1;
            }
            return o2Item.sortKey == null ? 0 : -1;
        } else {
            Double o1Double = (Double) o1;
            Double o2Double = (Double) o2;
            return Double.compare(o1Double, o2Double);
        }
    }
}
