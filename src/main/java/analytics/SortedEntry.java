/*
 * A changeable map entry keyed by a Comparable and tied to the FieldMap it belongs to. Entries are
 * ordered by key alone through compareTo. equals and hashCode follow the Map.Entry rules over both
 * key and value, and either may be null. setValue calls checkMutable on the owning map before it
 * replaces the value.
 */
package analytics;

import java.util.Map;

public final class SortedEntry implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final FieldMap map;

    public SortedEntry(FieldMap fieldMap, Comparable comparable, Object obj) {
        this.map = fieldMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for an argument that is not a SortedEntry, and
        // NullPointerException when this key is null.
        return this.key.compareTo(((SortedEntry) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Map.Entry can be equal, not just a SortedEntry, so entries compare equal to those
        // from other maps with the same key and value.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;
        Object otherKey = entry.getKey();
        // A null key equals only a null key; the value check below treats null the same way.
        if (comparable == null) {
            if (otherKey != null) {
                return false;
            }
        } else if (!comparable.equals(otherKey)) {
            return false;
        }
        Object ownValue = this.value;
        Object otherValue = entry.getValue();
        if (ownValue == null) {
            if (otherValue != null) {
                return false;
            }
        } else if (!ownValue.equals(otherValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        // XOR of the key and value hashes, using 0 for null, as Map.Entry requires; equal entries
        // therefore hash alike.
        int keyHash = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        return keyHash ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // The check runs first, so if it throws, the value stays as it was.
        this.map.checkMutable();
        Object oldValue = this.value;
        this.value = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        // Prints key=value, with null shown as the word null.
        return String.valueOf(this.key) + "=" + String.valueOf(this.value);
    }
}
