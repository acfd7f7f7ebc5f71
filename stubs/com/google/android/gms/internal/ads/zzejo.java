// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzejo {
    public zzejo(zzgwb first, zzgwb second, zzgwb third, zzgwb fourth, zzgwb fifth, zzgwb sixth,
            zzgwb seventh, zzgwb eighth, zzgwb ninth) {
    }
}
