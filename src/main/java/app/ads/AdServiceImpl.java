package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lorrolix.common.LorroLixCallback;

import app.service.AdService;
import app.util.Logger;

/**
 * The ad service (Google Mobile Ads): the banner's visibility, interstitials, and rewarded ads asked for by
 * message MSG_SHOW_REWARDED_AD with rewardCallback set first (result true once the player earned the
 * reward; false with msg, a text key, when no ad could be shown). A rewarded ad is loaded ahead, so the
 * game can tell whether one is ready to offer.
 */
public class AdServiceImpl implements AdService {
    /** Message that shows a rewarded ad (EventUi.showAdOrFallback). */
    public static final int MSG_SHOW_REWARDED_AD = 6;

    public final Context context;
    public Activity activity;
    public final String rewardedAdUnitId;
    public final String interstitialAdUnitId;
    /** Receives the answer of the rewarded ad asked for. */
    public LorroLixCallback rewardCallback;
    public boolean bannerVisible;
    /** The rewarded ad loaded and not shown yet; null while none is ready. */
    public RewardedAd rewardedAd;

    public AdServiceImpl(Context context, String rewardedAdUnitId, String interstitialAdUnitId) {
        this.context = context;
        this.rewardedAdUnitId = rewardedAdUnitId;
        this.interstitialAdUnitId = interstitialAdUnitId;
        // Loading starts at construction, so an ad can be ready by the first offer.
        loadRewardedAd();
    }

    /** Carries out a request of the game, by its message number. */
    public boolean sendEmptyMessage(int what) {
        // Other message numbers return false and do nothing.
        if (what == MSG_SHOW_REWARDED_AD) {
            showRewardedAd();
            return true;
        }
        return false;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    @Override
    public void showInterstitial() {
        // Each interstitial is loaded on demand and shown as soon as it loads, so activity must be
        // set by then.
        InterstitialAd.load(context, interstitialAdUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Logger.info("interstitial not loaded: " + adError);
            }
        });
    }

    @Override
    public boolean isRewardedAdReady() {
        // False while a load is pending, after a failed load, and from a show until the next load
        // completes.
        return rewardedAd != null;
    }

    /** Loads the next rewarded ad, kept in rewardedAd once it loads. */
    public void loadRewardedAd() {
        RewardedAd.load(context, rewardedAdUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load is not retried here; the next show request starts another load.
                Logger.info("rewarded ad not loaded: " + adError);
            }
        });
    }

    /** Shows the loaded rewarded ad, then loads the next; rewardCallback gets whether the reward was earned. */
    public void showRewardedAd() {
        // The field is cleared before showing, so the same ad is never shown twice and the game
        // stops offering one meanwhile.
        RewardedAd ad = rewardedAd;
        rewardedAd = null;
        if (ad == null) {
            answer(false);
            loadRewardedAd();
            return;
        }
        // An array so the anonymous listeners can set and read one flag; the reward listener sets
        // it before dismissal reports it.
        final boolean[] earned = new boolean[1];
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The answer waits for dismissal, so the game resumes only after the ad has
                // closed.
                answer(earned[0]);
                loadRewardedAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                answer(false);
                loadRewardedAd();
            }
        });
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                earned[0] = true;
            }
        });
    }

    private void answer(boolean earned) {
        // Cleared before the call, so each request is answered at most once and a late event finds
        // no callback.
        LorroLixCallback callback = rewardCallback;
        rewardCallback = null;
        if (callback != null) {
            LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
            data.result = earned;
            // Only failures carry the message key; a success has msg null.
            data.msg = earned ? null : "vstring/msg_ad_not_ready";
            callback.callback(data);
        }
    }
}
