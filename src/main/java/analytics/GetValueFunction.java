/*
 * Implements the function getValue. It takes a key and a default, evaluates both in the given
 * scope, and looks up the key's string in valueSource. It returns the found string wrapped in
 * zzat, or the evaluated default when the lookup gives null.
 */
package analytics;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzo;

import java.util.List;

public final class GetValueFunction extends zzai {
    public final zzo valueSource;

    public GetValueFunction(zzo valueSource) {
        super("getValue");
        this.valueSource = valueSource;
    }

    @Override
    public final zzap zza(zzg scope, List list) {
        zzh.zzh("getValue", 2, list);
        zzap keyArg = scope.zzb((zzap) list.get(0));
        // Both arguments are evaluated before the lookup, even when the default is not needed.
        zzap defaultValue = scope.zzb((zzap) list.get(1));
        String key = keyArg.zzi();
        String value = this.valueSource.zza(key);
        return value != null ? new zzat(value) : defaultValue;
    }
}
