// Stand-in for a renamed Unity Ads scar-adapter type (ads error); only the members this project calls.
package errors;

import adapter.AdMetadata;

public class AdErrors {
    public static AdErrors notLoadedError(AdMetadata metadata) {
        return new AdErrors();
    }
}
