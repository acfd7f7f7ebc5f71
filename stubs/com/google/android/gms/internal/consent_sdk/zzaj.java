// Stand-in for Google Play services UMP consent SDK (obfuscated internal component); only the members this project reads.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public class zzaj {
    public zzaj b;
    public zzcl<Application> c;
    public zzcl<zzam> d;
    public zzcl<zzac> e;
    public zzcl<zzh> j;
    public zzcl<zzak> k;
}
