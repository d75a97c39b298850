/*
 * Robolectric tests of MainActivity as a whole. They cover tab navigation with paging disabled,
 * the rate prompt across repeated starts, the no-network toast on resume, the saved language
 * preference applied to the locale, and the double-back exit.
 */
package eltavel.com.smkstudio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.FragmentPagerItemAdapter;
import eltavel.com.smkstudio.core.screens.activity.MainActivity;
import eltavel.com.smkstudio.core.screens.fragment.RecentFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void tabTapShowsItsPageAndPagerDoesNotSwipe() {
        MainActivity main = TestApp.startMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_horizontal_ntb);
        FragmentPagerItemAdapter pages = (FragmentPagerItemAdapter) pager.getAdapter();
        ((ViewGroup) main.findViewById(R.id.ntb)).getChildAt(2).performClick();
        // Tab 2 holds the recent page; it is shown while page 0 is hidden.
        assertTrue(pages.getPage(2) instanceof RecentFragment);
        assertTrue(pages.getPage(2).getView().isShown());
        assertFalse(pages.getPage(0).getView().isShown());

        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A drag from x 400 to x 20 at y 300 would page forward on an ordinary pager; here the
            // current item must stay 2.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 400 : 20, 300, 0));
        }
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void rateDialogOnEveryThirdStart() {
        for (int start = 1; start <= 6; start++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // getShownDialogs accumulates within the test, and start / 3 is integer division:
            // starts 1–2 expect 0, starts 3–5 expect 1 and start 6 expects 2, so the prompt
            // appears on every third start.
            assertEquals(start / 3, ShadowDialog.getShownDialogs().size());
            main.pause().stop().destroy();
        }
        assertEquals("Rate this app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void resumeWithoutNetworkShowsToast() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no active network, the check made on resume must toast.
        shadowOf(main.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.pause().resume();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLanguageSetsLocale() {
        Context app = RuntimeEnvironment.getApplication();
        Locale initial = app.getResources().getConfiguration().locale;
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("listpref", "-1").commit();
        // The preference value "-1" leaves the locale unchanged, while "vi" gives vi_VN.
        assertEquals(initial, TestApp.startMain().getResources().getConfiguration().locale);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("listpref", "vi").commit();
        assertEquals(new Locale("vi", "VN"), TestApp.startMain().getResources().getConfiguration().locale);
    }

    @Test
    public void secondBackWithinOneSecondExits() {
        MainActivity main = TestApp.startMain();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 1100 ms passes the one-second window, so the next back press starts over and shows a
        // second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press comes within a second of the previous one, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
