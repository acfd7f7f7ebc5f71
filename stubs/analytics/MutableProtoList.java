// Stand-in for a protobuf-lite internal shaded in Google Play services measurement (mutable list, same package as its implementer); only the members this project overrides.
package analytics;

import com.google.android.gms.internal.measurement.zzkl;

public interface MutableProtoList extends zzkl {
    zzkl zzd(int capacity);
}
