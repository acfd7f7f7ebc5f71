package app.service;

/**
 * The game's AdService service, installed in LorroLix by the start.
 */
public interface AdService {

    /** Shows or hides the banner ad. */
    void setBannerVisible(boolean visible);

    /** Shows an interstitial ad, if one is loaded. */
    void showInterstitial();

    /** Whether a rewarded ad is loaded and ready to show. */
    boolean isRewardedAdReady();
}
