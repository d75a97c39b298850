/*
 * Robolectric tests of the draggable video panel in MainActivity: playing search results, the
 * related and playing tabs, channel pages, back presses, interstitial counting, opened
 * notifications and teardown. Each test starts the main activity afresh and drives it through
 * helpers. tapResult runs the "piano" search once and reuses its list, row scrolls a position into
 * view and returns its child, tab switches the panel's pager and returns that page's list, and
 * player finds the YouTube fragment. Answers can land later than the tap, so checks wait through
 * await, idle or settle.
 */
package eltavel.com.smkstudio.core.custom.ui.draggablepanel;

import static eltavel.com.smkstudio.core.TestApp.await;
import static eltavel.com.smkstudio.core.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.TestApp;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.FragmentPagerItemAdapter;
import eltavel.com.smkstudio.core.screens.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class YoutubeDraggablePanelTest {
    /**
     * A row's text as texts renders it: title, uploader, then duration and views, each line ending
     * in a newline.
     */
    private static final String MOONLIGHT = "Moonlight Sonata Piano Cover\nPiano Hub\n4:13 | 98.7K views\n";
    private static final String RELAXING = "Relaxing Piano Music";
    private MainActivity main;
    private YoutubeDraggablePanel panel;
    private RecyclerView results;

    @Before
    public void setUp() {
        // Global is static and outlives a test, so the ad counter and the in-panel flag are reset
        // before the activity starts; otherwise one test's taps would carry into the next.
        Global.mCountToShowAd = 0;
        Global.isClickFromRelatedOrPlaying = false;
        main = TestApp.startMain();
        panel = main.findViewById(R.id.draggable_panel);
    }

    /** Taps row i of the results of "piano": pno00000001..4, then lof00000002. */
    private void tapResult(int i) {
        // The search runs at most once per test, and later calls reuse the same list, so index i
        // always names the same video.
        if (results == null) {
            TextView bar = main.findViewById(R.id.txt_search_bar);
            bar.setText("piano");
            bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            results = main.findViewById(R.id.list_search);
            // Five rows is the full "piano" answer, so reaching that count means the results have
            // arrived.
            await(() -> results.getCount() == 5);
        }
        row(results, i).performClick();
        idle();
    }

    private View row(RecyclerView list, int i) {
        // setSelection scrolls position i into view; the child index is i minus the first visible
        // position, so position 7 with 4 on top is child 3.
        list.setSelection(i);
        idle();
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() throws InterruptedException {
        // Ten passes of idle followed by a 50 ms sleep, about half a second, give any late answer
        // or extra page load time to land before a count is read.
        for (int i = 0; i < 10; i++, Thread.sleep(50)) idle();
    }

    private YouTubePlayerSupportFragment player() {
        // Only the activity's own manager is searched, not child managers; null means no player
        // fragment has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YouTubePlayerSupportFragment) return (YouTubePlayerSupportFragment) f;
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps tab i, then reaches its list through the pager adapter's page i, whose view must
     * already exist or getView gives null.
     */
    private RecyclerView tab(int i) {
        ((SmartTabLayout) panel.findViewById(R.id.player_tab)).getTabAt(i).performClick();
        ViewPager pager = panel.findViewById(R.id.player_pager);
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i).getView().findViewById(R.id.list_video);
    }

    @Test
    public void tappingAVideoPlaysItInTheMaximizedPanel() {
        assertFalse(panel.isShown() || panel.isMaximized());
        tapResult(0);
        assertTrue(panel.isShown() && panel.isMaximized());
        assertEquals("pno00000001", player().videoId);
        assertTrue(player().playing);
        // Waiting on the uploader lets the video's details arrive before the title and view count
        // are read.
        await(() -> text(panel, R.id.txt_video_uploader).equals("Piano Hub"));
        assertEquals(RELAXING, text(panel, R.id.txt_video_title));
        assertEquals("2.3M views", text(panel, R.id.txt_video_views_count));
        assertEquals("pno00000001", Global.database.getRecentList().get(0).getYouTubeId());
    }

    @Test
    public void theFifthTapWhileThePanelIsNotMaximizedShowsTheInterstitial() {
        // A one-element array, because the anonymous subclass can only capture an effectively
        // final variable yet must count calls to show.
        final int[] shown = {0};
        InterstitialAd ad = new InterstitialAd(main) {
            @Override
            public void show() {
                shown[0]++;
            }
        };
        // The app's own listener is moved onto the counting ad, so closing it below still runs the
        // app's handler.
        ad.setAdListener(Global.mInterstitialAd.getAdListener());
        Global.mInterstitialAd = ad;
        tapResult(0);
        // Result 0 and these three are counted taps 1 to 4, each made with the panel hidden or
        // minimized; the related tap below is made inside the maximized panel and is not counted,
        // so show stays at 0 until result 4 makes the fifth.
        for (int i = 1; i < 4; i++) {
            main.onBackPressed(); // minimizes the panel
            tapResult(i);
        }
        RecyclerView related = tab(0);
        await(() -> related.getCount() > 0);
        row(related, 0).performClick(); // in the maximized panel: not counted
        main.onBackPressed();
        assertEquals(0, shown[0]);
        tapResult(4);
        assertEquals(1, shown[0]);

        // Stopping playback by hand lets the next check show that closing the ad is what starts it
        // again.
        player().playing = false; // the ad covers the player
        ad.getAdListener().onAdClosed();
        assertTrue(player().playing);
    }

    @Test
    public void panelTabsListRelatedVideosAndThePlayingList() throws InterruptedException {
        tapResult(0);
        RecyclerView related = tab(0);
        await(() -> related.getCount() > 0);
        assertEquals(MOONLIGHT, texts(row(related, 0))); // not the playing video itself

        RecyclerView playing = tab(1);
        // The playing tab holds the five search results, led by the one now playing, and a tap in
        // it changes video without changing its length.
        assertEquals(5, playing.getCount());
        assertTrue(texts(row(playing, 0)).startsWith(RELAXING));
        row(playing, 3).performClick();
        assertEquals("pno00000004", player().videoId);
        assertEquals(5, playing.getCount());

        row(tab(0), 1).performClick();
        assertEquals("pno00000003", player().videoId);
        // Gives a related reload, if one were started by the tap, time to replace the rows before
        // they are read.
        settle();
        assertEquals(MOONLIGHT, texts(row(related, 0))); // taps in the panel keep the related list
    }

    @Test
    public void backLeavesFullscreenThenMinimizesThenAsksToExit() {
        tapResult(0);
        player().setFullscreen(true); // the player's own fullscreen button
        // Each back press undoes one level: fullscreen first, then the maximized panel, and only
        // then the exit prompt; the null toast check shows minimizing raised no prompt.
        main.onBackPressed();
        assertFalse(player().fullscreen);
        assertTrue(panel.isMaximized());
        main.onBackPressed();
        assertFalse(panel.isMaximized());
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelPictureOpensTheChannelAndItsVideos() throws InterruptedException {
        tapResult(0);
        await(() -> text(panel, R.id.txt_video_uploader).equals("Piano Hub"));
        panel.findViewById(R.id.profile_image).performClick();
        // The channel title's parent is the channel page root, which holds the page's own list and
        // back button.
        View channel = (View) panel.findViewById(R.id.txt_channel_title).getParent();
        assertEquals("Piano Hub", text(channel, R.id.txt_channel_title));
        RecyclerView videos = channel.findViewById(R.id.list_video);
        await(() -> videos.getCount() == 11); // the header, then the first page of the channel's 11 videos
        // Scrolling to row 10, the last one loaded, is what asks for the next page.
        row(videos, 10);
        await(() -> videos.getCount() == 12); // the end of the list loads the next (last) page
        row(videos, 11);
        settle();
        assertEquals(12, videos.getCount()); // nothing loads again after the last page
        assertEquals(MOONLIGHT, texts(row(videos, 2)));
        row(videos, 2).performClick();
        assertEquals("pno00000002", player().videoId);
        channel.findViewById(R.id.btn_back_button).performClick();
        // findViewById finds hidden views too, so a null here means back removed the channel page.
        assertNull(panel.findViewById(R.id.txt_channel_title));
    }

    @Test
    public void openedNotificationPlaysItsVideoASecondLater() throws Exception {
        Global.isClickFromRelatedOrPlaying = true; // the last tap was in the panel
        OSNotificationOpenResult note = new OSNotificationOpenResult();
        note.notification.payload.additionalData.put("videoId", "gtr00000003");
        OneSignal.handleNotificationOpen(note);
        // At 900 ms nothing has been loaded; the further 100 ms reaches the full second after
        // which the video starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(player().videoId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> "gtr00000003".equals(player().videoId));
        assertTrue(panel.isMaximized());
        await(() -> text(panel, R.id.txt_video_title).equals("Electric Guitar Solo"));
        RecyclerView related = tab(0);
        await(() -> related.getCount() > 0); // the related list loads though the last tap was in the panel
    }

    @Test
    public void leavingReleasesThePlayer() throws Exception {
        // Builds its own activity rather than using the one from setUp, so it can drive pause,
        // stop and destroy.
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        YouTubePlayerSupportFragment player = player();
        controller.pause().stop().destroy();
        assertTrue(player.released);
        // The panel Global still holds after destroy is kept, so the test can check that a
        // notification opened later still fills its title.
        YoutubeDraggablePanel left = Global.draggablePanel;
        OSNotificationOpenResult note = new OSNotificationOpenResult();
        note.notification.payload.additionalData.put("videoId", "gtr00000003");
        OneSignal.handleNotificationOpen(note); // opened after leaving
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> text(left, R.id.txt_video_title).equals("Electric Guitar Solo"));
    }
}
