// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (empty iterable, same package as its users); only the members this project uses.
package analytics;

import java.util.Iterator;

public class EmptyIterable implements Iterable {
    public EmptyIterable(int kind) {
    }

    @Override
    public Iterator iterator() {
        return new EmptyIterator(0);
    }
}
