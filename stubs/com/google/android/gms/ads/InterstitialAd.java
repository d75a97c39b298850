// Stand-in for Google Mobile Ads' InterstitialAd: no ad service here, every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public AdListener getAdListener() { return listener; }

    public void loadAd(AdRequest request) {
        new Handler().post(() -> listener.onAdFailedToLoad(3)); // ERROR_CODE_NO_FILL
    }

    public void show() {}
}
