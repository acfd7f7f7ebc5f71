// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (empty iterator, same package as its users); only the members this project uses.
package analytics;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class EmptyIterator implements Iterator {
    public EmptyIterator(int kind) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
