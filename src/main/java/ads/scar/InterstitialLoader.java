/*
 * Loads interstitial ads with InterstitialAd.load, using the unit id from AdMetadata. Results go
 * to InterstitialCallbacks, which also stores the loaded ad that show later displays.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class InterstitialLoader extends AdLoader<InterstitialAd> {

    public InterstitialLoader(
            Context context,
            AdRequestFactory requestBuilderFactory,
            AdMetadata adConfig,
            AdsErrorHandler errorHandler,
            ScarInterstitialAdHandler scarAdHandler) {

        super(context, adConfig, requestBuilderFactory, errorHandler);
        // adCallbacks must be created here because AdLoader.load writes to it and loadAd casts it
        // back to InterstitialCallbacks. The callbacks keep a reference to this loader so they can
        // set loadedAd.
        this.adCallbacks = new InterstitialCallbacks(scarAdHandler, this);
    }

    @Override
    public void show(Activity activity) {
        // loadedAd is set only by a successful load. Calling show before that passes the error
        // from AdErrors.notLoadedError to errorHandler instead of dereferencing null.
        if (loadedAd != null) {
            loadedAd.show(activity);
        } else {

            // inform that the ad hasn't been loaded yet
            var error = AdErrors.notLoadedError(adConfig);
            errorHandler.handleError(error);
        }
    }

    @Override
    public void loadAd(AdRequest request, LoadListener adCallbacks) {
        InterstitialAd.load(
                context,
                adConfig.adUnitId,
                request,
                ((InterstitialCallbacks) this.adCallbacks).loadCallback);
    }
}
