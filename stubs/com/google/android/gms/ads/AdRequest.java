// Stand-in for Google's ad SDK (not rebuilt here): a request for one banner ad, carrying nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
