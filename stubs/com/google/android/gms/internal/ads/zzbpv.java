// Stand-in for Google Play services ads (obfuscated internal class); only the members this project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbpv {
    boolean zzr(Object context) throws RemoteException;

    boolean zzs(Object context) throws RemoteException;

    boolean zzt(Object context) throws RemoteException;
}
