/*
 * Keeps reflective field values keyed by descriptor in a FieldMap, checking each value's runtime
 * type before storing it. setField sends single values and list elements through verifyType,
 * stores lists as a fresh ArrayList, and sets hasLazyField when a zzkq value is stored. clone
 * rebuilds a new mutable set by replaying every array and overflow entry through setField.
 * Equality and hashing depend only on the map.
 */
package analytics;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzju;
import com.google.android.gms.internal.measurement.zzkg;
import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkq;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zznd;
import com.google.android.gms.internal.measurement.zzne;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FieldSet
{

    public static final int ZERO = 0;
    /**
     * Set by setField when a zzkq value is stored, and copied across by clone.
     */
    public boolean hasLazyField;
    public final FieldMap fields;
    /**
     * Becomes true once the map is frozen; only the boolean-argument constructor sets it.
     */
    public boolean immutable;

    public FieldSet()
    {
        fields = new ArrayFieldMap(16);
    }

    /**
     * Builds an empty set with zero capacity and freezes its map at once, because immutable is
     * still false when the first check runs.
     */
    public FieldSet(boolean immutableInstance)
    {
        ArrayFieldMap map = new ArrayFieldMap(0);
        fields = map;
        if (!immutable)
        {
            ((ArrayFieldMap)fields).makeImmutable();
            immutable = true;
        }
        if (!immutable)
        {
            ((ArrayFieldMap)fields).makeImmutable();
            immutable = true;
        }
    }

    /**
     * Throws IllegalArgumentException unless the value's class is accepted for the descriptor's
     * java type ordinal; a null value fails earlier, with NullPointerException from
     * requireNonNull.
     */
    public static final void verifyType(zzju descriptor, Object value)
    {
        zznd fieldType = descriptor.zzb();
        Charset charset = zzkm.a;
        Objects.requireNonNull(value);
        zznd doubleType = zznd.DOUBLE;
        zzne intType = zzne.INT;
        check:
        {
            boolean matches;
            // Cases follow the ordinal of the field's java type.
            switch (fieldType.zza().ordinal())
            {
            case 0:
                matches = value instanceof Integer;
                break;
            case 1:
                matches = value instanceof Long;
                break;
            case 2:
                matches = value instanceof Float;
                break;
            case 3:
                matches = value instanceof Double;
                break;
            case 4:
                matches = value instanceof Boolean;
                break;
            case 5:
                matches = value instanceof String;
                break;
            case 6:
                // Cases 6 to 8 each accept either of two types and return at once; a mismatch
                // jumps past the matches test straight to the throw.
                if (!(value instanceof zzjd) && !(value instanceof byte[]))
                {
                    break check;
                }
                return;
            case 7:
                if (!(value instanceof Integer) && !(value instanceof zzkg))
                {
                    break check;
                }
                return;
            case 8:
                if (!(value instanceof zzll) && !(value instanceof zzkq))
                {
                    break check;
                }
                return;
            // An ordinal above 8 has no accepted type, so every value is rejected.
            default:
                break check;
            }
            if (matches)
            {
                return;
            }
        }
        throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n",
                Integer.valueOf(descriptor.zza()), descriptor.zzb().zza(), value.getClass().getName()));
    }

    public final void setField(zzju descriptor, Object value)
    {
        if (descriptor.zzc())
        {
            // When zzc() is true the value must be a List; for example, a three-entry list is
            // copied and all three entries are verified before the copy replaces value.
            if (!(value instanceof List))
            {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
            ArrayList arraylist = new ArrayList();
            arraylist.addAll((List)value);
            int size = arraylist.size();
            for (int i = 0; i < size; i++)
            {
                verifyType(descriptor, arraylist.get(i));
            }
            value = arraylist;
        } else
        {
            verifyType(descriptor, value);
        }
        // Only a single value can pass this test here, since a list has already been replaced by
        // an ArrayList.
        if (value instanceof zzkq)
        {
            hasLazyField = true;
        }
        fields.put(descriptor, value);
    }

    @Override
    public final Object clone()
    {
        // The copy always starts mutable with capacity 16, whatever this set's immutable flag is,
        // and setField verifies every value again.
        FieldSet copy = new FieldSet();
        for (int i = 0; i < fields.arrayEntryCount(); i++)
        {
            Map.Entry entry = fields.arrayEntryAt(i);
            copy.setField((zzju)entry.getKey(), entry.getValue());
        }

        FieldMap map = fields;
        // Overflow entries are copied after the array entries; an empty overflow map is walked
        // through a shared empty iterable.
        for (Map.Entry entry : map.overflowEntries.isEmpty() ? (Iterable<Map.Entry>) Iterators.emptyIterable : (Iterable<Map.Entry>) map.overflowEntries.entrySet())
        {
            copy.setField((zzju)entry.getKey(), entry.getValue());
        }
        copy.hasLazyField = hasLazyField;
        return copy;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof FieldSet))
        {
            return false;
        } else
        {
            FieldSet other = (FieldSet)obj;
            // Only the maps are compared; hasLazyField and immutable are ignored, as in hashCode.
            return fields.equals(other.fields);
        }
    }

    @Override
    public final int hashCode()
    {
        return fields.hashCode();
    }

    static 
    {
        new FieldSet(true);
    }
}
