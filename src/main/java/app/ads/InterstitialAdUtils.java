package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

/**
 * Builds the {@link Ad.LoadConfigBuilder} and {@link FullScreenAd.ShowConfigBuilder} of an {@link InterstitialAdApi}.
 */
public final class InterstitialAdUtils {

    /**
     * Returns the load config builder supplied by the given interstitial API; nothing is added
     * here.
     */
    public static Ad.LoadConfigBuilder buildLoadConfig(InterstitialAdApi api) {
        return api.buildLoadAdConfig();
    }

    /**
     * Returns the show config builder supplied by the same API.
     */
    public static FullScreenAd.ShowConfigBuilder buildShowConfig(InterstitialAdApi api) {
        return api.buildShowAdConfig();
    }
}
