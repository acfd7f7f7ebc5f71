// Stand-in for Google Play services measurement (obfuscated internal value source); only the members this project uses.
package com.google.android.gms.internal.measurement;

public interface zzo {
    String zza(String key);
}
