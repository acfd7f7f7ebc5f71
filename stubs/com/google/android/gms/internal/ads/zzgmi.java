// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.security.Provider;

public interface zzgmi {
    Object zza(String name, Provider provider);
}
