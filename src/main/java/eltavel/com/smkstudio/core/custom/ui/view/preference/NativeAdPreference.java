/*
 * A settings-screen Preference whose row uses the layout_setting_native_ad layout and loads a
 * native express ad each time the row is bound. Every constructor sets that layout, so rows built
 * from XML and from code look the same.
 */
package eltavel.com.smkstudio.core.custom.ui.view.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import eltavel.com.smkstudio.core.R;

public class NativeAdPreference extends Preference {

    public NativeAdPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.layout_setting_native_ad);
    }

    public NativeAdPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.layout_setting_native_ad);
    }

    public NativeAdPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.layout_setting_native_ad);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        NativeExpressAdView adView = (NativeExpressAdView) view.findViewById(R.id.native_ad_medium_setting);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
    }
}
