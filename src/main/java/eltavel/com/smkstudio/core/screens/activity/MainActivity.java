/*
 * The app's main screen. It applies the saved language, then creates the shared YouTube, database,
 * player panel and interstitial objects in Global, builds the tab pager, and hooks up push
 * notifications and the rate prompt. Later events act on those shared objects: database changes
 * refresh the open list fragments, notification taps and closed ads drive the draggable player
 * panel, and back presses shrink the panel before the app exits. The rate-prompt counter read in
 * onCreate is written back in onStop.
 */
package eltavel.com.smkstudio.core.screens.activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.api.services.youtube.model.Video;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import devlight.io.library.ntb.NavigationTabBar;

import hotchemi.android.rate.AppRate;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.configs.UIConfig;
import eltavel.com.smkstudio.core.custom.ui.draggablepanel.YoutubeDraggablePanel;
import eltavel.com.smkstudio.core.custom.viewpager.NonSwipeableViewPager;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.FragmentPagerItemAdapter;
import eltavel.com.smkstudio.core.models.NavigationTabItems;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.screens.fragment.FavouritesFragment;
import eltavel.com.smkstudio.core.screens.fragment.PlaylistFragment;
import eltavel.com.smkstudio.core.screens.fragment.RecentFragment;
import eltavel.com.smkstudio.core.settings.AnalyticsApplication;
import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;
import eltavel.com.smkstudio.core.utilities.common.CommonUtils;
import eltavel.com.smkstudio.core.utilities.database.DatabaseUtils;
import eltavel.com.smkstudio.core.utilities.youtube.YoutubeUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Back presses in the current exit window, either 0 or 1; a timer in onBackPressed resets it.
     */
    private int mCounterToExit = 0;
    private static boolean activityStarted;
    /**
     * Starts since the rate dialog was last shown; it is loaded and increased in initRateMyApp and
     * saved in onStop.
     */
    private int showRateDialogCounter = 0;
    private String SHOW_RATE_DIALOG_KEY = "SHOW_RATE_DIALOG";
    private String SHARE_PREFS = "SHARED_PREFS";
    /**
     * Assigned in initRateMyApp during onCreate; onStop relies on it being set.
     */
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The resource locale is updated before initialize loads the tab names and other strings.
        initializeLocalize();

        initialize();
    }

    private void initialize() {

        // Each onCreate replaces these shared Global instances, so a recreated activity rebuilds
        // them.
        Global.youtube = new YoutubeUtils();

        Global.database = new DatabaseUtils(getBaseContext());
        // On any Realm change, each attached list fragment reloads. Matching uses exact class
        // equality, so a subclass of these fragments would not be notified; null entries from
        // getFragments are skipped.
        Global.database.setOnDatabaseChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm element) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment == null) {
                        continue;
                    } else if (fragment.getClass() == FavouritesFragment.class) {
                        ((FavouritesFragment) fragment).onFavouritesListChange();
                    } else if (fragment.getClass() == RecentFragment.class) {
                        ((RecentFragment) fragment).onRecentListChange();
                    } else if (fragment.getClass() == PlaylistFragment.class) {
                        ((PlaylistFragment) fragment).onListPlaylistChange();
                    }
                }

            }
        });

        // The tracker is fetched only when analytics is enabled; otherwise Global.mTracker is not
        // assigned here.
        if (UIConfig.isUsingAnalytics) {
            Global.mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        }

        initNavigationBar();

        // The ad listener and the notification handler both use Global.draggablePanel, which is
        // assigned here.
        initDraggablePanel();

        initSoftKeyboardShowEvent();

        initAd();

        initOneSignal();

        initRateMyApp();
    }


    private void initNavigationBar() {
        NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb);
        NavigationTabItems navigationTabItems = new NavigationTabItems(getBaseContext());

        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                navigationTabItems.getPages());

        final NonSwipeableViewPager nonSwipeableViewPager = (NonSwipeableViewPager) findViewById(R.id.vp_horizontal_ntb);
        // Keeps up to 6 pages on each side of the current one alive, so with 7 or fewer tabs no
        // page fragment is destroyed when switching tabs.
        nonSwipeableViewPager.setOffscreenPageLimit(6);
        nonSwipeableViewPager.setAdapter(fragmentPagerItemAdapter);


        // Models and pages come from the same NavigationTabItems, so tab i selects pager page i.
        navigationTabBar.setModels(navigationTabItems.getModels());
        navigationTabBar.setViewPager(nonSwipeableViewPager);
    }

    private void initDraggablePanel() {
        Global.draggablePanel = (YoutubeDraggablePanel) findViewById(R.id.draggable_panel);
        Global.draggablePanel.setFragmentManager(getSupportFragmentManager());
        Global.draggablePanel.initView();
    }

    private void initSoftKeyboardShowEvent() {

    }

    private void initAd() {

        // The ads SDK is initialized with the app id before the interstitial is created and
        // loaded.
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.ad_app_id));

        Global.mInterstitialAd = new InterstitialAd(this);
        Global.mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_unit_id));
        // The panel resumes whether the ad closes or fails to load; after a close, a new ad is
        // loaded at once so the next one is ready.
        Global.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
                Global.draggablePanel.resume();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Global.draggablePanel.resume();
            }
        });

        requestNewInterstitial();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Global.DEVICE_LOCALE becomes the country code of the new configuration's locale.
        Global.DEVICE_LOCALE = newConfig.locale.getCountry();
    }

    private void initializeLocalize() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The language saved under listpref. "-1" means none was chosen, and the device locale is
        // kept. Otherwise the region comes from CommonUtils.getRegionCode, and the language and
        // region together replace the resource locale.
        String lang = prefs.getString("listpref", "-1");

        if(!lang.equals("-1")) {
            if(lang.equals("en")) {
                lang = "en";
            }

            String countryCode = CommonUtils.getRegionCode(getBaseContext(), lang);

            Locale myLocale = new Locale(lang, countryCode);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = myLocale;
            // updateConfiguration writes the new locale into these Resources, so later lookups
            // through them use it.
            res.updateConfiguration(conf, dm);
        }
    }

    private void initOneSignal() {
        OneSignal
                .startInit(this)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(final OSNotificationOpenResult result) {
                        // The lookup is delayed by 1000 through CommonUtils.setTimeoutRunUI, which
                        // also receives this activity.
                        CommonUtils.setTimeoutRunUI(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The notification's extra data must carry a videoId string;
                                    // if it is missing, getString throws JSONException and nothing
                                    // plays.
                                    String videoId = result.notification.payload.additionalData.getString("videoId");

                                    Global.youtube.getVideoById(videoId, new YoutubeCallback<List<Video>>() {
                                        @Override
                                        public void call(List<Video> responses, String... nextPageToken) {
                                            // Only the first returned video is used; it becomes
                                            // both the playing video and a one-item playlist for
                                            // the panel.
                                            if (responses != null && responses.size() > 0) {
                                                ArrayList<VideoModel> resp = new ArrayList<VideoModel>();
                                                resp.add(new VideoModel(responses.get(0)));

                                                Global.draggablePanel.onVideoChange(new VideoModel(responses.get(0)),
                                                        resp, true);
                                            }
                                        }
                                    });

                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }
                            }
                        }, 1000, MainActivity.this);
                    }
                })
                .init();
    }

    private void initRateMyApp() {
        pref = getSharedPreferences(SHARE_PREFS, MODE_PRIVATE);

        // Example: a stored 2 becomes 3, so the dialog shows and the counter drops to 0, which
        // onStop saves. A stored 0 becomes 1, with no dialog.
        showRateDialogCounter = pref.getInt(SHOW_RATE_DIALOG_KEY, 0);

        showRateDialogCounter++;

        // Show the rate dialog on every third start
        if (showRateDialogCounter >= 3) {
            showRateDialogCounter = 0;
            AppRate.with(getBaseContext())
                    .showRateDialog(this);
        }
    }

    @Override
    public void onBackPressed() {
        // A full-screen player leaves full screen first, and a maximized one is minimized next;
        // the exit logic below runs only when the panel is in neither state.
        if (Global.draggablePanel.isFullscreen()) {
            Global.draggablePanel.changeFullScreenState(false);
        } else if (Global.draggablePanel.isMaximized()) {
            Global.draggablePanel.minimize();
        } else {
            // Exiting takes two presses. The first moves the counter from 0 to 1 and shows a
            // toast; a second press while it is still 1 lets the activity finish. After 1000 the
            // timer sets the counter back to 0, so a slow second press counts as a first one
            // again.
            if (mCounterToExit == 1) {
                super.onBackPressed();
            } else {
                mCounterToExit++;

                Toast.makeText(this, R.string.toast_press_again_to_exit_app, Toast.LENGTH_SHORT).show();

                CommonUtils.setTimeOut(new Runnable() {
                    @Override
                    public void run() {
                        mCounterToExit = 0;
                    }
                }, 1000);
            }

        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B6B2B35CBE44590870063D2589EF8AE0")
                .build();

        Global.mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the warning appears each time the screen returns without a
        // network.
        if (!CommonUtils.isNetworkAvailable(getBaseContext())) {
            Toast.makeText(this, R.string.toast_no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the counter as it stands, so the increment counted in onCreate carries over to the
        // next launch.
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt(SHOW_RATE_DIALOG_KEY, showRateDialogCounter);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The panel is null-checked before its player is released.
        if (null != Global.draggablePanel) {
            Global.draggablePanel.releaseYoutubePlayer();
        }
    }

    /**
     * Plays the first video of a response as a one-item playlist. Global.listPlayingVideo gets a
     * copy of that list, and the panel gets a separate VideoModel of the same video.
     */
    static class PlayVideoCallback extends YoutubeCallback<List<Video>> {

        PlayVideoCallback() {
            super();
        }

        @Override
        public void call(List<Video> responses, String... nextPageToken) {
            if (responses != null && responses.size() > 0) {
                ArrayList<VideoModel> resp = new ArrayList<>();
                resp.add(new VideoModel(responses.get(0)));
                Global.listPlayingVideo = (ArrayList<VideoModel>) resp.clone();

                Global.draggablePanel.onVideoChange(new VideoModel(responses.get(0)));
            }
        }
    }
}
