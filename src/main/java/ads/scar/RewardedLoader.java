/*
 * Loads rewarded ads with RewardedAd.load, using the unit id from AdMetadata. Results go to
 * RewardedCallbacks, which stores the ad and also supplies the reward listener used by show.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import adapter.AdMetadata;
import adapter.LoadListener;
import errors.AdErrors;
import errors.AdsErrorHandler;
import requests.AdRequestFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class RewardedLoader extends AdLoader<RewardedAd> {

    public RewardedLoader(
            Context context,
            AdRequestFactory requestBuilderFactory,
            AdMetadata adConfig,
            AdsErrorHandler errorHandler,
            ScarRewardedAdHandler scarAdHandler) {

        super(context, adConfig, requestBuilderFactory, errorHandler);
        // adCallbacks must be created here because AdLoader.load writes to it, and both loadAd and
        // show cast it back to RewardedCallbacks.
        this.adCallbacks = new RewardedCallbacks(scarAdHandler, this);
    }

    @Override
    public void show(Activity activity) {
        if (loadedAd != null) {
            // The reward listener is passed with every show call, so earned rewards reach the
            // handler through rewardCallback. Without a loaded ad, the not-loaded error goes to
            // errorHandler instead.
            loadedAd.show(activity, ((RewardedCallbacks) adCallbacks).rewardCallback);
        } else {

            // inform that the ad hasn't been loaded yet
            var error = AdErrors.notLoadedError(adConfig);
            errorHandler.handleError(error);
        }
    }

    @Override
    public void loadAd(AdRequest request, LoadListener adCallbacks) {
        RewardedAd.load(
                context,
                adConfig.adUnitId,
                request,
                ((RewardedCallbacks) this.adCallbacks).loadCallback);
    }
}
