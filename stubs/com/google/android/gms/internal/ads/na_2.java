// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;

public class na_2 implements zzh {
    public na_2(y9_2 component, zzae module, zzcso first, zzdqp second, zzcus third, Object fourth,
            Object fifth, Object sixth) {
    }
}
