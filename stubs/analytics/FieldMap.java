// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (field map with array and overflow entries, same package as its users); only the members this project uses.
package analytics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FieldMap {
    private final int arrayCapacity;
    private final List<Map.Entry> arrayEntries = new ArrayList<>();
    public final Map overflowEntries = new LinkedHashMap();
    protected boolean immutable;

    protected FieldMap(int arrayCapacity) {
        this.arrayCapacity = arrayCapacity;
    }

    public Object put(Object key, Object value) {
        checkMutable();
        // In this stub, entries keep insertion order and are found by a linear scan, whereas
        // protobuf's small sorted map keeps its array entries sorted by key.
        for (Map.Entry entry : arrayEntries) {
            if (entry.getKey().equals(key)) {
                return entry.setValue(value);
            }
        }
        if (arrayEntries.size() < arrayCapacity) {
            arrayEntries.add(new AbstractMap.SimpleEntry(key, value));
            return null;
        }
        return overflowEntries.put(key, value);
    }

    public int arrayEntryCount() {
        return arrayEntries.size();
    }

    public Map.Entry arrayEntryAt(int index) {
        return arrayEntries.get(index);
    }

    public void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FieldMap)) {
            return false;
        }
        FieldMap other = (FieldMap) obj;
        return arrayEntries.equals(other.arrayEntries) && overflowEntries.equals(other.overflowEntries);
    }

    @Override
    public int hashCode() {
        return arrayEntries.hashCode() * 31 + overflowEntries.hashCode();
    }
}
