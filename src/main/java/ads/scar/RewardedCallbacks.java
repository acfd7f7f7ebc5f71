/*
 * Passes rewarded-ad SDK events on to a ScarRewardedAdHandler and back to the owning loader. On a
 * successful load, the load callback tells the handler, attaches the full-screen callback, stores
 * the ad in owner.loadedAd, and then calls the LoadListener held in the inherited value field.
 * rewardCallback is handed to the SDK when the ad is shown and reports earned rewards. Each
 * full-screen event maps to exactly one handler call.
 */
package ads.scar;

import adapter.LoadListener;
import app.bridge.MultiHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class RewardedCallbacks extends MultiHolder {

    public final ScarRewardedAdHandler scarHandler;
    public final RewardedLoader owner;

    public RewardedCallbacks(ScarRewardedAdHandler scarHandler, RewardedLoader owner) {
        // value starts as null, so onAdLoaded notifies a listener only after AdLoader.load has
        // stored one.
        super(14, null);
        this.scarHandler = scarHandler;
        this.owner = owner;
    }

    public final RewardedAdLoadCallback loadCallback =
            new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Only the handler hears about a failed load. The listener in value is not
                    // called, and owner.loadedAd keeps whatever it held before.
                    scarHandler.onAdFailedToLoad(adError.getCode(), adError.toString());
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    scarHandler.onAdLoaded();

                    // set full screen callback
                    rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                    owner.loadedAd = rewardedAd;

                    var upperCallback = (LoadListener) value;
                    if (upperCallback != null) {
                        upperCallback.onAdLoaded();
                    }
                }
            };

    /**
     * RewardedLoader passes this listener to show. It tells the handler that a reward was earned
     * but does not forward the RewardItem's type or amount.
     */
    public final OnUserEarnedRewardListener rewardCallback =
            new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    scarHandler.onUserEarnedReward();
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
