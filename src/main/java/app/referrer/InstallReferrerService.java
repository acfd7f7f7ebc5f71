/*
 * Declares a Binder interface with one call that sends a request Bundle to a remote service and
 * returns a Bundle. It also supplies a proxy that marshals this call over an IBinder.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;

    abstract class InstallReferrerStub extends Binder implements InstallReferrerService {
        public static final int DEFAULT_FLAGS = 0;

        public static class InstallReferrerProxy implements InstallReferrerService {
            public IBinder remote;

            public InstallReferrerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // Both parcels are recycled in finally, even when transact or readException
                // throws. The leading int 1 marks that a Bundle follows, and transaction code 1
                // selects the call.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    remote.transact(1, data, reply, 0);
                    // readException rethrows a remote failure locally. A zero marker in the reply
                    // then yields null instead of a Bundle.
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
