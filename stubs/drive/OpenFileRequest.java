// Stand-in for a Google Play services Drive internal (open-file request, under an invented package); only the members this project reads.
package drive;

import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.ListenerToken;

public class OpenFileRequest {
    public DriveResourceClient resourceClient;
    public ListenerToken listenerToken;
}
