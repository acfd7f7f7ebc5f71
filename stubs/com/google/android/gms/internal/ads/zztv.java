// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zztv {
    void zzaf(int windowIndex, zztl periodId, zzth mediaLoadData);

    void zzag(int windowIndex, zztl periodId, zztc loadEventInfo, zzth mediaLoadData);

    void zzah(int windowIndex, zztl periodId, zztc loadEventInfo, zzth mediaLoadData);

    void zzai(int windowIndex, zztl periodId, zztc loadEventInfo, zzth mediaLoadData, IOException error,
            boolean wasCanceled);

    void zzaj(int windowIndex, zztl periodId, zztc loadEventInfo, zzth mediaLoadData);
}
