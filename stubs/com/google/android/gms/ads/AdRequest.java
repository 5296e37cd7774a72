// Stand-in for the Google Mobile Ads SDK's request (see InterstitialAd in this folder).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
