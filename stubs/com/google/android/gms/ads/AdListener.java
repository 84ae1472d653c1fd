// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the callbacks of an ad, each doing
// nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
