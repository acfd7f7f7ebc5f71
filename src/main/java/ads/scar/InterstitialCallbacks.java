/*
 * Passes interstitial SDK events on to a ScarInterstitialAdHandler and back to the owning loader.
 * When a load succeeds, the load callback first tells the handler and attaches the full-screen
 * callback to the ad. It then stores the ad in owner.loadedAd for show, and finally calls the
 * LoadListener held in the inherited value field. Each full-screen event maps to exactly one
 * handler call.
 */
package ads.scar;

import adapter.LoadListener;
import app.bridge.MultiHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class InterstitialCallbacks extends MultiHolder {

    public final ScarInterstitialAdHandler scarHandler;
    public final InterstitialLoader owner;

    public InterstitialCallbacks(ScarInterstitialAdHandler scarHandler, InterstitialLoader owner) {
        // value starts as null, so onAdLoaded notifies a listener only after AdLoader.load has
        // stored one.
        super(14, null);
        this.scarHandler = scarHandler;
        this.owner = owner;
    }

    public final InterstitialAdLoadCallback loadCallback =
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Only the handler hears about a failed load. The listener in value is not
                    // called, and owner.loadedAd keeps whatever it held before.
                    scarHandler.onAdFailedToLoad(adError.getCode(), adError.toString());
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    scarHandler.onAdLoaded();

                    // set full screen callback
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);

                    owner.loadedAd = interstitialAd;

                    var upperCallback = (LoadListener) value;
                    if (upperCallback != null) {
                        upperCallback.onAdLoaded();
                    }
                }
            };

    /**
     * Each event is forwarded, with the SDK's error code and text where there is an error.
     * Dismissal maps to onAdClosed, and showing maps to onAdOpened.
     */
    public final FullScreenContentCallback fullScreenCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    scarHandler.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    scarHandler.onAdClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    scarHandler.onAdFailedToShow(adError.getCode(), adError.toString());
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    scarHandler.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    scarHandler.onAdOpened();
                }
            };
}
