// Stand-in for Google Play services UMP consent SDK (obfuscated internal class); only the members this project uses.
package com.google.android.gms.internal.consent_sdk;

public class zzbh {
    public zzbh(zzcl first, zzap second, zzbn third) {
    }
}
