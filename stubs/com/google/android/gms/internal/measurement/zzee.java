// Stand-in for Google Play services measurement (obfuscated internal client); only the members this project reads.
package com.google.android.gms.internal.measurement;

public class zzee {
    public volatile zzcc g;
}
