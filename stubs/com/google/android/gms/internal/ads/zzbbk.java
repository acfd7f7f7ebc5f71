// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class zzbbk {
    public static zzbbc zzbs;
    public static zzbbc zzdh;
    public static zzbbc zzfU;
    public static zzbbc zzfZ;
    public static zzbbc zzjN;
}
