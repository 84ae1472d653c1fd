// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an interstitial that is never
// filled, so it never loads and has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final NoFill ad = new NoFill();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    /**
     * Loads without a unit id, where the library throws.
     */
    public void loadAd(AdRequest request) {
        ad.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
