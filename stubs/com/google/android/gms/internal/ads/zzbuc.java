// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public interface zzbuc {
    void zze(com.google.android.gms.ads.internal.client.zze error) throws RemoteException;

    void zzf(ParcelFileDescriptor descriptor) throws RemoteException;
}
