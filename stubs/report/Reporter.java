// Stand-in for a Google Play services auth internal (call on the auth service binder, under an invented package); only the members this project overrides.
package report;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.GoogleAuthException;

import java.io.IOException;

public interface Reporter {
    Object zza(IBinder binder) throws RemoteException, GoogleAuthException, IOException;
}
