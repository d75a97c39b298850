/*
 * Static fields hold process-wide shared state: clipboard video, database and YouTube helpers,
 * player panel, playing list, analytics tracker and interstitial ad. None is initialized here
 * beyond defaults, so callers assign them before use.
 */
package eltavel.com.smkstudio.core.configs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.custom.ui.draggablepanel.YoutubeDraggablePanel;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.database.DatabaseUtils;
import eltavel.com.smkstudio.core.utilities.youtube.YoutubeUtils;

public class Global {
    public static VideoModel clipboardVideo;
    public static DatabaseUtils database;
    public static String DEVICE_LOCALE = "vn";
    public static YoutubeDraggablePanel draggablePanel;
    public static boolean isClickFromRelatedOrPlaying = false;
    public static ArrayList<VideoModel> listPlayingVideo;
    public static InterstitialAd mInterstitialAd;
    public static int mCountToShowAd = 0;
    public static Tracker mTracker;
    public static YoutubeUtils youtube;

    /**
     * Needs mInterstitialAd assigned first, else it throws NullPointerException; the request marks
     * one device id as a test device.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B6B2B35CBE44590870063D2589EF8AE0").build();
        mInterstitialAd.loadAd(adRequest);
    }
}
