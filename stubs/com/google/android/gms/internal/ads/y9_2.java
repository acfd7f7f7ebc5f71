// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class y9_2 {
    public zzgwb F0;
    public zzgwb V;
    public zzgwb W;
    public zzgwb a0;
    public zzgwb j;
    public zzgwb p;
    public zzgwb q;
}
