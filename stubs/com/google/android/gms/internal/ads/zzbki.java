// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbki {
    void zze(String error) throws RemoteException;

    void zzf() throws RemoteException;
}
