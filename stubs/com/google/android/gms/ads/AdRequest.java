// Stand-in for Google Mobile Ads AdRequest; only the members this project calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The SDK keeps adString on the request; this stub ignores it.
         */
        public Builder setAdString(String adString) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
