// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a banner view that is never filled,
// so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private final NoFill ad = new NoFill();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    /**
     * Loads without a size or unit id, where the library throws.
     */
    public void loadAd(AdRequest request) {
        ad.load();
    }
}
