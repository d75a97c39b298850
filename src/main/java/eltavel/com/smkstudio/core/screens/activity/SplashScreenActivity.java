/*
 * Shows the splash layout, waits, then loads an interstitial ad that is shown as soon as it
 * arrives. Closing the ad or a failed load opens MainActivity and ends the splash.
 */
package eltavel.com.smkstudio.core.screens.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import eltavel.com.smkstudio.core.R;

public class SplashScreenActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    /**
     * Delay in milliseconds passed to postDelayed before the ad request starts.
     */
    private static int SPLASH_TIME_OUT = 1000;
    /**
     * Created along with the activity on the main thread, so the posted request runs on that
     * thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        initAd();

        // Request the interstitial after the splash delay; the main screen starts once it closes or fails
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        }, SPLASH_TIME_OUT);
    }

    // Leaving the splash cancels the request still to come
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initAd() {

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_app_id));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown straight from the load callback; the main screen opens only once the user
                // closes it.
                mInterstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startMainActivity();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                startMainActivity();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B6B2B35CBE44590870063D2589EF8AE0")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * finish removes the splash from the back stack, so pressing back in MainActivity does not
     * return to it.
     */
    private void startMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
