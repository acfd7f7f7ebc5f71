// Stand-in for Google Play services auth (obfuscated internal service binder); only the members this project calls.
package com.google.android.gms.internal.auth;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.auth.AccountChangeEventsResponse;

public abstract class zze {
    public static zze zzb(IBinder binder) {
        return null;
    }

    public abstract Bundle zzd(String accountName, Bundle options) throws RemoteException;

    public abstract AccountChangeEventsResponse zzh(AccountChangeEventsRequest request) throws RemoteException;
}
