// Stand-in for a Google Play services measurement internal (Gservices content observer, same package as its user); only the members this project uses.
package analytics;

import android.database.ContentObserver;

public class GservicesObserver extends ContentObserver {
    public GservicesObserver() {
        super(null);
    }
}
