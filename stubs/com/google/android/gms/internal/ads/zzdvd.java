// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public class zzdvd {
    public static Pattern h;
    public zzdvd.Stats e;

    public interface Stats {
        void zzi(int code);

        void zzj(String value);
    }
}
