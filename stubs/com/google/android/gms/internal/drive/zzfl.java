// Stand-in for Google Play services Drive (obfuscated internal progress holder); only the members this project reads.
package com.google.android.gms.internal.drive;

public class zzfl {
    public long c;
    public long f;
}
