// Stand-in for Facebook Audience Network FullScreenAd; only the members this project uses.
package com.facebook.ads;

public interface FullScreenAd extends Ad {

    interface ShowConfigBuilder {
    }
}
