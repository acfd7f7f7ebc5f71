// Stand-in for a Google Play services measurement internal (event logger, under an invented package); only the members this project overrides.
package events;

import android.os.Bundle;

public interface Binder2 {
    void logEvent(String appId, String name, Bundle params);
}
