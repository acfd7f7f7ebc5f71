// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public class t9_2 implements zzdfm {
    public t9_2(y9_2 component, zzcpa flags, zzdfh chainer, zzcso first, zzfbe second, zzctz third,
            zzdqp fourth, zzdav envelope, zzcus filter, Object fifth, Object sixth, zzexa seventh,
            zzewd eighth, Object ninth) {
    }
}
