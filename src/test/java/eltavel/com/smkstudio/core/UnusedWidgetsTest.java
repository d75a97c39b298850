/*
 * Robolectric tests that use two widgets as a screen would: a settings activity whose only
 * preference is a NativeAdPreference, and a RecyclerView fed by an anonymous
 * HorizontalItemAdapter. Each test builds its activity, idles the main looper so posted work runs,
 * then checks the state that work left behind.
 */
package eltavel.com.smkstudio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eltavel.com.smkstudio.core.custom.list.adapter.HorizontalItemAdapter;
import eltavel.com.smkstudio.core.custom.ui.view.preference.NativeAdPreference;

/** Widgets with no caller in the app yet, used as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class UnusedWidgetsTest {
    /**
     * Builds its screen in code with the ad preference as the only entry, so that row sits at
     * adapter position 0.
     */
    public static class Settings extends PreferenceActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
            screen.addPreference(new NativeAdPreference(this));
            setPreferenceScreen(screen);
        }
    }

    @Test
    public void nativeAdPreferenceAsksForAnAd() {
        ListView list = Robolectric.buildActivity(Settings.class).setup().get().getListView();
        NativeExpressAdView ad = list.getAdapter().getView(0, null, list).findViewById(R.id.native_ad_medium_setting);
        // NativeExpressAdView's loadAd posts its answer instead of running it inline, so the view
        // reports loading until the main looper idles and the queued no-fill answer clears the
        // flag.
        assertTrue(ad.isLoading());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isLoading());
    }

    @Test
    public void horizontalItemTapReachesOnItemClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        // The copy gives the adapter a growable list rather than the fixed-size one Arrays.asList
        // returns.
        list.setAdapter(new HorizontalItemAdapter<String>(new ArrayList<>(Arrays.asList("First", "Second"))) {
            public void bindViewHolder(ViewHolder holder, String item) {
                holder.getTxtTitle().setText(item);
            }

            public void onItemClick(String item) {
                clicked.add(item);
            }
        });
        activity.setContentView(list);
        // Rows are laid out only once the looper idles; texts then gives one line per row.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First\nSecond\n", TestApp.texts(list));
        // Child 1 is the second row, so its tap must hand "Second" to onItemClick.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Second"), clicked);
    }
}
