// Stand-in for Google Play services measurement (obfuscated internal log sink); only the members this project overrides.
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface zzr {
    void zza(int logType, String message, List args, boolean primaryFlag, boolean secondaryFlag);
}
