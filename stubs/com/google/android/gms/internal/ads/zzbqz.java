// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzbqz {
    void zza(int left, int top, int right, int bottom);
}
