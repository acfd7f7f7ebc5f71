// Stand-in for a renamed Unity Ads scar-adapter type (ad request factory); only the members this project calls.
package requests;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    public AdRequest.Builder newBuilder() {
        return new AdRequest.Builder();
    }
}
