// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (abstract list with a mutability flag, same package as its subclass); only the members this project uses.
package analytics;

import java.util.AbstractList;

public abstract class ProtoList extends AbstractList {
    private boolean mutable = true;

    public final void zzb() {
        mutable = false;
    }

    public final void zzbP() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
