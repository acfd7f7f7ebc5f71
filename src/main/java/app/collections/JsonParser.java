package app.collections;

import java.util.Collection;

/**
 * Array to collection helper (GeometryUtil's set builders).
 */
public class JsonParser {

    /** Adds every element, in order, to the collection and returns it. */
    public static <T, C extends Collection<? super T>> C toCollection(T[] elements, C collection) {
        // A null array throws NullPointerException; nulls inside are passed to add as they are.
        for (T element : elements) {
            collection.add(element);
        }
        // Returns the collection passed in, not a copy.
        return collection;
    }
}
