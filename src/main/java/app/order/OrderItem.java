package app.order;

/**
 * An item that OrderComparator.LONG_DESC sorts by sortKey, largest first.
 */
public class OrderItem {
    /**
     * The key is boxed, so it may be null.
     */
    public Long sortKey;
}
