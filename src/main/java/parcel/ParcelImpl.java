/*
 * Reads and writes tagged fields over an Android Parcel. Each field is laid out as a size int, an
 * id int and then the payload. On write, p() starts a field and a() back-fills its size; on read,
 * i() hops from header to header to find an id. b() opens a nested instance on the same Parcel,
 * and the remaining methods read or write single values at the Parcel's current position.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import collection.TypeCache;

import java.lang.reflect.Method;

public class ParcelImpl extends VersionedParcel {
    public final Parcel mParcel;
    public final SparseIntArray mPositionLookup;

    /**
     * mStart and mEnd bound the bytes this instance scans for fields. mNextField is the offset of
     * the next field header to read.
     */
    public final int mStart;
    public final int mEnd;
    public final String mPrefix;

    public int mCurrentField;
    public int mNextField;
    public int mFieldId;

    /**
     * Covers the Parcel from its current position to the end of its data, with an empty prefix and
     * new caches.
     */
    public ParcelImpl(Parcel p) {
        this(
                p,
                p.dataPosition(),
                p.dataSize(),
                "",
                new TypeCache<String, Method>(),
                new TypeCache<String, Method>(),
                new TypeCache<String, Class>()
        );
    }

    public ParcelImpl(Parcel parcel, int start, int end, String prefix,
                       TypeCache<String, Method> readCache, TypeCache<String, Method> writeCache,
                       TypeCache<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        mPositionLookup = new SparseIntArray();
        mCurrentField = -1;
        mNextField = 0;
        mFieldId = -1;
        mParcel = parcel;
        mStart = start;
        mEnd = end;
        // Reading starts at mStart, replacing the 0 set above.
        mNextField = mStart;
        mPrefix = prefix;
    }

    @Override
    public boolean i(int fieldId) {
        // Moves only forward. Each pass reads the header at mNextField, which leaves the Parcel at
        // that field's payload, then jumps ahead by the stored size, which includes the 8 header
        // bytes.
        while (mNextField < mEnd) {
            if (mFieldId == fieldId) {
                return true;
            }

            if (String.valueOf(mFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }

            mParcel.setDataPosition(mNextField);
            int size = mParcel.readInt();
            mFieldId = mParcel.readInt();
            mNextField += size;
        }

        return mFieldId == fieldId;
    }

    @Override
    public void p(int fieldId) {
        // Closes any open field before starting this one.
        a();
        mCurrentField = fieldId;
        // Remembers where the size slot is, so a() can back-fill it.
        mPositionLookup.put(fieldId, mParcel.dataPosition());
        mParcel.writeInt(0); // We don't know the size yet, reserve the space for an int
        mParcel.writeInt(fieldId);
    }

    @Override
    public void a() {
        // The size is measured from the size slot to the current position, header included. A
        // field started at 100 that holds one int ends at 112, so 12 is written, which is exactly
        // how far i() later jumps.
        if (mCurrentField >= 0) {
            int currentField = mCurrentField;
            int pos = mPositionLookup.get(currentField);
            int dataPos = mParcel.dataPosition();
            mParcel.setDataPosition(pos);
            mParcel.writeInt(dataPos - pos);
            mParcel.setDataPosition(dataPos);
        }
    }

    @Override
    public VersionedParcel b() {
        // The child shares the Parcel and starts at its current position. It ends where the field
        // just found by i() ends, or at mEnd if no field has been read yet.
        return new ParcelImpl(
                mParcel,
                mParcel.dataPosition(),
                mNextField == mStart ? mEnd : mNextField,
                mPrefix + "  ",
                a,
                b,
                c);
    }

    @Override
    public boolean f() {
        return mParcel.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int length = mParcel.readInt();
        // -1 marks a null array, as written by r().
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        mParcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(mParcel);
    }

    @Override
    public int j() {
        return mParcel.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        // This class's class loader is used to resolve the Parcelable's class.
        return mParcel.readParcelable(ParcelImpl.class.getClassLoader());
    }

    @Override
    public String n() {
        return mParcel.readString();
    }

    @Override
    public void q(boolean val) {
        mParcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void r(byte[] val) {
        if (val != null) {
            mParcel.writeInt(val.length);
            mParcel.writeByteArray(val);
        } else {
            mParcel.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence val) {
        TextUtils.writeToParcel(val, mParcel, 0);
    }

    @Override
    public void t(int val) {
        mParcel.writeInt(val);
    }

    @Override
    public void u(Parcelable val) {
        mParcel.writeParcelable(val, 0);
    }

    @Override
    public void v(String val) {
        mParcel.writeString(val);
    }
}
