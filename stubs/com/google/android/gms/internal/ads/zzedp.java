// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class zzedp {
    public zzedp.Source a;
    public zzedp.Listener d;

    public interface Source {
        zzedp.ErrorMapper zzd();
    }

    public interface ErrorMapper {
        zze zza(Throwable error);
    }

    public interface Listener {
        void zza(zze error);
    }
}
