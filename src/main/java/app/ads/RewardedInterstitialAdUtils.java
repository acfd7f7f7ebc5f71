/*
 * Static helpers that return the load and show config builders created by a rewarded interstitial
 * ad API.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

/**
 * Builds the {@link Ad.LoadConfigBuilder} and {@link FullScreenAd.ShowConfigBuilder} of a {@link
 * RewardedInterstitialAdApi}.
 */
public final class RewardedInterstitialAdUtils {

    /**
     * Returns whatever builder the API creates; nothing is set on it here.
     */
    public static Ad.LoadConfigBuilder buildLoadConfig(RewardedInterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }

    public static FullScreenAd.ShowConfigBuilder buildShowConfig(RewardedInterstitialAdApi api) {
        return api.buildShowAdConfig();
    }
}
