// Stand-in for Facebook Audience Network's ad type (see InterstitialAd in this folder).
package com.facebook.ads;

public interface Ad {
}
