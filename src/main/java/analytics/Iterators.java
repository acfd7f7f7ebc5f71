/*
 * Shared static constants: one EmptyIterator and one EmptyIterable, each built with argument 1.
 */
package analytics;

import java.util.Iterator;

import analytics.EmptyIterable;
import analytics.EmptyIterator;

public final class Iterators {
    public static final Iterator emptyIterator = new EmptyIterator(1);
    public static final Iterable emptyIterable = new EmptyIterable(1);
}
