// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.security.MessageDigest;

public interface w2_2 {
    void updateDigests(MessageDigest[] digests, long offset, int size);

    long zza_5();
}
