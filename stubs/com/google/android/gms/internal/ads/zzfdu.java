// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzfdu {
    public zzfdu.Holder f;

    public static class Holder {
        public zzfdu.Listener c;
    }

    public interface Listener {
        void zzb(zzfdi item, Throwable error);

        void zzd(zzfdi item);
    }
}
