// Part of the Google Mobile Ads stand-in: holds an ad's listener and answers each load with
// ERROR_CODE_NO_FILL, later, on the main thread, to the listener set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {

    AdListener listener;

    void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
