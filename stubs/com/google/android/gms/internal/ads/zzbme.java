// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzbme {
    public zzbme.Reference d;

    public void zzb() {
    }

    public void zzg() {
    }

    public void zzh(Object engine) {
    }

    public static class Reference {
        public void zzd() {
        }
    }
}
