// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import java.util.Map;

public interface zzcfb {
    Context getContext();

    zzcfb.Version zzn();

    zzcfb.Config zzD();

    zzcfb.Info zzP();

    void zzd(String name, Map params);

    void zzau(String name, zzbii handler);

    class Version {
        public String zza;
    }

    class Config {
        public boolean zzT;
        public boolean zzaj;
    }

    class Info {
        public String zzb;
    }
}
