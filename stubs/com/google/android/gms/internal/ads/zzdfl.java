// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

public interface zzdfl extends zzcuo {
    zzdfl zzc(zzcpa flags);

    zzdfl zzd(zzdfh chainer);

    zzdfl zze(zzdav envelope);

    zzdfl zzf(zzcus filter);

    zzdfm zzh();
}
