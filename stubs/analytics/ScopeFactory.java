// Stand-in for a Google Play services measurement internal (script scope factory, under a project-like package); only the members this project overrides.
package analytics;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public interface ScopeFactory {
    zzg createScope(zzap value);
}
