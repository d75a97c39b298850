// Stand-in for Google Mobile Ads' AdView: an empty view, every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener listener;
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler().post(() -> {
            loading = false;
            if (listener != null) listener.onAdFailedToLoad(3); // ERROR_CODE_NO_FILL
        });
    }
}
