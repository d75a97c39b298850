/*
 * Robolectric test that follows the app from launch. A splash started by a launcher intent shows
 * the app name, then after a delay starts the next activity and finishes. MainActivity is then
 * built from that captured intent and must show the four tab labels with the search page visible.
 * The main screen's texts are printed for reading in the test output.
 */
package eltavel.com.smkstudio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.FragmentPagerItemAdapter;
import eltavel.com.smkstudio.core.screens.activity.MainActivity;
import eltavel.com.smkstudio.core.screens.activity.SplashScreenActivity;

/** The README's start command: launcher → splash → (no ad) → main screen, printed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        // The app name is the only text the splash shows.
        assertEquals("SMK Tube\n", TestApp.texts(splash.findViewById(android.R.id.content)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // Nothing has started at 900 ms, but something has by 1900 ms, so the splash delay lies
        // between the two.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        // Robolectric records the started intent without launching it, so the main screen is built
        // from that intent here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.findViewById(android.R.id.content);
        System.out.println("Main screen shows:\n" + TestApp.texts(root));
        // The tab labels appear in this order.
        assertTrue(TestApp.texts(root).contains("Search\nFavourites\nRecent\nPlaylists\n"));
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_horizontal_ntb);
        assertTrue(((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0).getView().isShown());
    }
}
