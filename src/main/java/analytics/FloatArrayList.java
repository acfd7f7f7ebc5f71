/*
 * A growable list of primitive floats backed by an array, whose List methods hand elements out
 * boxed as Float. Only the first size slots of array hold elements. Every mutating method calls
 * zzbP before touching them. Appends grow a full array, addAll copies straight from another
 * FloatArrayList, and zzd makes a copy with more capacity. Equality and hashing compare bit
 * patterns through Float.floatToIntBits, while indexOf compares with ==.
 */
package analytics;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkm;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends ProtoList implements RandomAccess, MutableProtoList {
    /**
     * Slots from size up to array.length are spare capacity and hold no elements.
     */
    public float[] array;
    public int size;

    static {
        new FloatArrayList(new float[0], 0).zzb();
    }

    public FloatArrayList() {
        // Starts with room for 10 elements and none stored.
        this(new float[10], 0);
    }

    /**
     * Keeps the given array as is, so size must not exceed array.length.
     */
    public FloatArrayList(float[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public final void addFloat(float f) {
        zzbP();
        int i = this.size;
        float[] current = this.array;
        // When full, copies the elements into a new array whose length b_2.a works out from the
        // old size, then stores f at index size.
        if (i == current.length) {
            float[] grown = new float[com.badlogic.gdx.graphics.g2d.b_2.a(i, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, i);
            this.array = grown;
        }
        float[] target = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        target[i2] = f;
    }

    @Override
    public final void add(int i, Object obj) {
        float value = ((Float) obj).floatValue();
        zzbP();
        int count = this.size;
        // i may equal size, which appends at the end.
        if (i < 0 || i > count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        float[] current = this.array;
        // With spare room, shifts the elements from i onward one slot right in place; e.g. size 3
        // and i 1 move indexes 1 and 2 to 2 and 3.
        if (count < current.length) {
            System.arraycopy(current, i, current, i + 1, count - i);
        } else {
            // Otherwise copies the part before i, and the rest after a one-slot gap, straight into
            // the new array, so nothing is shifted twice.
            float[] grown = new float[com.badlogic.gdx.graphics.g2d.b_2.a(count, 3, 2, 1)];
            System.arraycopy(current, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = value;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        zzbP();
        Charset charset = zzkm.a;
        Objects.requireNonNull(collection);
        // Other collections fall back to ProtoList's addAll.
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.size;
        // Adding an empty FloatArrayList changes nothing and returns false.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Throws OutOfMemoryError when the combined size would pass Integer.MAX_VALUE, which would
        // overflow i2 + i.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        float[] current = this.array;
        if (i3 > current.length) {
            // Grows to exactly the combined size, with no spare room beyond it.
            this.array = Arrays.copyOf(current, i3);
        }
        // Copies the other list's elements into the slots starting at this.size. Both sizes are
        // read before they are updated, so adding a list to itself doubles its contents.
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override
    public final zzkl zzd(int i) {
        // The new capacity i must be at least size, or IllegalArgumentException is thrown. The
        // copy keeps the same size; e.g. size 4 and i 8 give an eight-slot array holding four
        // elements.
        if (i >= this.size) {
            return new FloatArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Another FloatArrayList is compared element by element on raw bits, so NaN equals NaN and
        // 0.0f differs from -0.0f. Any other object falls back to ProtoList's equals.
        if (this != obj) {
            if (!(obj instanceof FloatArrayList)) {
                return super.equals(obj);
            }
            FloatArrayList floatArrayList = (FloatArrayList) obj;
            if (this.size != floatArrayList.size) {
                return false;
            }
            float[] other = floatArrayList.array;
            for (int i = 0; i < this.size; i++) {
                if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(other[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Float.valueOf(this.array[i]);
    }

    @Override
    public final int hashCode() {
        // Uses the 31-based List.hashCode scheme over floatToIntBits, so it agrees with equals;
        // e.g. [1.0f] gives 31 + 1065353216 = 1065353247.
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + Float.floatToIntBits(this.array[i2]);
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Float)) {
            return -1;
        }
        float value = ((Float) obj).floatValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Uses ==, unlike equals, so NaN is never found and 0.0f matches -0.0f; contains
            // behaves the same way.
            if (this.array[i2] == value) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        zzbP();
        checkIndex(i);
        float[] current = this.array;
        float f = current[i];
        int i2 = this.size;
        // Removing the last element needs no shift.
        if (i < i2 - 1) {
            System.arraycopy(current, i + 1, current, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Float.valueOf(f);
    }

    @Override
    public final void removeRange(int i, int i2) {
        zzbP();
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] current = this.array;
        // Moves the tail from i2 down to i and shrinks size by i2 - i; e.g. size 5 with range 1 to
        // 3 moves indexes 3 and 4 to 1 and 2, leaving size 3.
        System.arraycopy(current, i2, current, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        // Unboxing comes before zzbP and the index check, so a null obj throws
        // NullPointerException first; set leaves modCount alone because the size stays the same.
        float value = ((Float) obj).floatValue();
        zzbP();
        checkIndex(i);
        float f = this.array[i];
        this.array[i] = value;
        return Float.valueOf(f);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
