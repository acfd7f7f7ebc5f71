// Stand-in for Google Play services UMP consent SDK (obfuscated internal class); only the members this project uses.
package com.google.android.gms.internal.consent_sdk;

public class zzbn {
    public zzbn(zzcl a, zzcl b, zzap c, zzar d, zzcl e, zzcl f, zzcl g, zzcl h) {
    }
}
