// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.ads.internal.client.zze;

public interface zzbpy {
    void zze(String signals) throws RemoteException;

    void zzf(String message) throws RemoteException;

    void zzg(zze error) throws RemoteException;
}
