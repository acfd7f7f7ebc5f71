// Stand-in for androidx.versionedparcelable VersionedParcel (obfuscated members); only the members this project uses.
package androidx.versionedparcelable;

import android.os.Parcelable;

import collection.TypeCache;

import java.lang.reflect.Method;

public abstract class VersionedParcel {
    public final TypeCache<String, Method> a;
    public final TypeCache<String, Method> b;
    public final TypeCache<String, Class> c;

    public VersionedParcel(TypeCache<String, Method> readCache, TypeCache<String, Method> writeCache,
            TypeCache<String, Class> parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    /** Closes the field being written. */
    public abstract void a();

    /** A sub-parcel for a nested object. */
    public abstract VersionedParcel b();

    public abstract boolean f();

    public abstract byte[] g();

    public abstract CharSequence h();

    /** Moves to the given field; false when it is absent. */
    public abstract boolean i(int fieldId);

    public abstract int j();

    public abstract <T extends Parcelable> T l();

    public abstract String n();

    /** Starts writing the given field. */
    public abstract void p(int fieldId);

    public abstract void q(boolean val);

    public abstract void r(byte[] val);

    public abstract void s(CharSequence val);

    public abstract void t(int val);

    public abstract void u(Parcelable val);

    public abstract void v(String val);
}
