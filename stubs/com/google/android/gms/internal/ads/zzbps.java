// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.ads.internal.client.zze;

public interface zzbps {
    void zze(String message) throws RemoteException;

    void zzf(zze error) throws RemoteException;

    void zzg() throws RemoteException;
}
