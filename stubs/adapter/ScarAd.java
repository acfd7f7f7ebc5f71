// Stand-in for a renamed Unity Ads scar-adapter type (showable ad); only the members this project calls.
package adapter;

import android.app.Activity;

public interface ScarAd {
    void show(Activity activity);
}
