// Stand-in for Facebook Audience Network Ad; only the members this project uses.
package com.facebook.ads;

public interface Ad {

    interface LoadConfigBuilder {
    }
}
