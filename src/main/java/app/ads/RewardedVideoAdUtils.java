package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

/**
 * Builds the {@link Ad.LoadConfigBuilder} and {@link FullScreenAd.ShowConfigBuilder} of a {@link
 * RewardedVideoAdApi}.
 */
public final class RewardedVideoAdUtils {

    /**
     * Returns the load config builder supplied by the rewarded video API unchanged.
     */
    public static Ad.LoadConfigBuilder buildLoadConfig(RewardedVideoAdApi api) {
        return api.buildLoadAdConfig();
    }

    /**
     * Returns that API's show config builder unchanged.
     */
    public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedVideoAdApi api) {
        return api.buildShowAdConfig();
    }
}
