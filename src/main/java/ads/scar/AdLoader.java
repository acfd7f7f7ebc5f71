/*
 * Base for full-screen ad loaders: load builds an AdRequest carrying the configured ad string,
 * stores the caller's LoadListener in the shared callback holder, and hands the request to the
 * subclass's loadAd. Subclasses must assign adCallbacks in their constructor, because load writes
 * to it without a null check.
 */
package ads.scar;

import android.content.Context;

import adapter.AdMetadata;
import adapter.LoadListener;
import adapter.ScarAd;
import app.bridge.MultiHolder;
import errors.AdsErrorHandler;
import requests.AdRequestFactory;

import com.google.android.gms.ads.AdRequest;

public abstract class AdLoader<T> implements ScarAd {
    public Context context;
    public AdMetadata adConfig;
    public AdRequestFactory requestBuilderFactory;
    public AdsErrorHandler errorHandler;
    public T loadedAd;
    public MultiHolder adCallbacks;

    public AdLoader(
            Context context,
            AdMetadata adConfig,
            AdRequestFactory requestBuilderFactory,
            AdsErrorHandler errorHandler) {

        this.context = context;
        this.adConfig = adConfig;
        this.requestBuilderFactory = requestBuilderFactory;
        this.errorHandler = errorHandler;
    }

    public void load(LoadListener adCallbacks) {

        // prepare a request and start loading...
        var builder = requestBuilderFactory.newBuilder();
        var request = builder.setAdString(adConfig.adString).build();

        // store the upper callbacks
        this.adCallbacks.value = adCallbacks;

        loadAd(request, adCallbacks);
    }

    public abstract void loadAd(AdRequest request, LoadListener adCallbacks);
}
