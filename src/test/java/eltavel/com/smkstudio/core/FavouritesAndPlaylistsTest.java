/*
 * Robolectric tests that drive the main screen through clicks and simulated gestures. They cover
 * search results, favourites, the recent list, playlist creation and contents, and swipe-to-delete
 * with undo. Helpers advance the main looper after each action so that posted work, menus and
 * dialogs settle. search waits until result rows appear, because answers arrive from background
 * threads. Assertions read only what a user sees: toasts, dialogs and the texts of view trees.
 */
package eltavel.com.smkstudio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import eltavel.com.smkstudio.core.custom.ui.diaglog.AddPlaylistDialog;
import eltavel.com.smkstudio.core.custom.ui.diaglog.CreateNewPlayListDialog;
import eltavel.com.smkstudio.core.screens.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAndPlaylistsTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own
     * MainActivity.
     */
    private final MainActivity main = TestApp.startMain();

    private static void idle(int millis) {
        // Advances simulated time, so delayed posts due within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View tab(int index) {
        ((ViewGroup) main.findViewById(R.id.ntb)).getChildAt(index).performClick();
        idle(100);
        // Assumes the pager's children follow tab order: 0 search, 1 favourites, 2 recent, 3
        // playlists.
        return ((ViewGroup) main.findViewById(R.id.vp_horizontal_ntb)).getChildAt(index);
    }

    private static ListView list(View view, int id) {
        return (ListView) view.findViewById(id);
    }

    private ListView search(String query) {
        ListView results = list(tab(0), R.id.list_search);
        TextView bar = (TextView) main.findViewById(R.id.txt_search_bar);
        bar.setText(query);
        // Acts as the keyboard's search key on the search bar.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.await(() -> results.getChildCount() > 0);
        return results;
    }

    private static void moreMenu(View row, int itemId) {
        row.findViewById(R.id.btn_more_action).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu listener directly with the chosen item instead of clicking through the
        // popup's own views.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle(100);
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    // Taps a view and returns the dialog shown last
    private static Dialog tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(100);
        return ShadowDialog.getLatestDialog();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.txt_video_title)).getText().toString();
    }

    private void createPlaylist(View page, String name) {
        Dialog create = tap(page, R.id.btn_new_playlist);
        ((EditText) create.findViewById(R.id.txt_playlist_name)).setText(name);
        // OK must dismiss the create dialog, which is still the latest dialog shown.
        assertFalse(tap(root(create), R.id.btn_ok).isShowing());
    }

    private static void addToFirstPlaylist(View videoRow) {
        moreMenu(videoRow, R.id.playlist);
        // Picks the first row of the playlist chooser that the menu opened.
        list(root(ShadowDialog.getLatestDialog()), R.id.list_playlist).getChildAt(0).performClick();
    }

    private static void swipeLeft(View row) {
        int w = row.getWidth();
        // The finger goes down near the right edge, moves to mid-row, then to x 5 and lifts there.
        // For a 300-px row, dx is 5 - 295 = -290, past the 100-px third, so the row counts a left
        // swipe.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, w - 5}, {MotionEvent.ACTION_MOVE, w / 2}, {MotionEvent.ACTION_MOVE, 5}, {MotionEvent.ACTION_UP, 5}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 10, 0));
        }
        idle(100);
    }

    @Test
    public void moreMenuAddsToFavourites() {
        ListView results = search("piano");
        moreMenu(results.getChildAt(1), R.id.favourites);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // Adding the same video a second time still leaves one favourite.
        moreMenu(results.getChildAt(1), R.id.favourites);
        ListView favourites = list(tab(1), R.id.list_video);
        assertEquals(1, favourites.getChildCount());
        assertEquals(title(results.getChildAt(1)), title(favourites.getChildAt(0)));
    }

    @Test
    public void addToPlaylistDialogCreatesAndAdds() {
        moreMenu(search("guitar").getChildAt(0), R.id.playlist);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Tapping "new playlist" must close the chooser and open the create dialog.
        Dialog create = tap(root(choose), R.id.view_new_playlist);
        assertTrue(create instanceof CreateNewPlayListDialog);
        assertFalse(choose.isShowing());
        // OK with an empty name creates "untitled" and returns to the chooser.
        choose = tap(root(create), R.id.btn_ok);
        assertEquals("Created playlist untitled", ShadowToast.getTextOfLatestToast());
        // Opens the create dialog again and closes it; the chooser must come back showing.
        choose = tap(root(tap(root(choose), R.id.view_new_playlist)), R.id.btn_close);
        assertTrue(choose instanceof AddPlaylistDialog && choose.isShowing());

        ListView playlists = list(root(choose), R.id.list_playlist);
        // Closing did not create a second playlist.
        assertEquals("untitled\n0 videos\n", TestApp.texts(playlists));
        playlists.getChildAt(0).performClick();
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isShowing());
        assertEquals("untitled\n1 videos\n", TestApp.texts(list(tab(3), R.id.list_playlist)));
    }

    @Test
    public void playlistsTabCreatesOpensAndRemovesFromPlaylist() {
        View page = tab(3);
        createPlaylist(page, "Piano");
        ListView playlists = list(page, R.id.list_playlist);
        assertEquals("Piano\n0 videos\n", TestApp.texts(playlists));
        View thumbnail = playlists.getChildAt(0).findViewById(R.id.img_playlist_thumbnail);
        // An empty playlist shows a black thumbnail; once it has videos, the background is
        // cleared.
        assertEquals(Color.BLACK, ((ColorDrawable) thumbnail.getBackground()).getColor());

        ListView results = search("piano");
        addToFirstPlaylist(results.getChildAt(0));
        addToFirstPlaylist(results.getChildAt(1));
        tab(3);
        assertEquals("Piano\n2 videos\n", TestApp.texts(playlists));
        assertNull(playlists.getChildAt(0).findViewById(R.id.img_playlist_thumbnail).getBackground());

        // Opening the playlist shows its name and videos on the same page.
        playlists.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        idle(100);
        assertEquals("Piano", ((TextView) page.findViewById(R.id.txt_channel_title)).getText().toString());
        ListView videos = list(page, R.id.list_video);
        assertEquals(2, videos.getChildCount());
        moreMenu(videos.getChildAt(0), R.id.remove_from_playlist);
        assertEquals("Removed from Piano", ShadowToast.getTextOfLatestToast());
        assertEquals(1, videos.getChildCount());
        // Videos 0 then 1 were added; removing row 0 leaves video 0, so row 0 held the video added
        // last.
        assertEquals(title(results.getChildAt(0)), title(videos.getChildAt(0)));
        page.findViewById(R.id.btn_back_button).performClick();
        // Back removes the playlist's detail view.
        assertNull(page.findViewById(R.id.txt_channel_title));
        assertEquals("Piano\n1 videos\n", TestApp.texts(playlists));
    }

    @Test
    public void swipeLeftDeletesUnlessUndone() {
        View page = tab(3);
        createPlaylist(page, "Old");
        ListView playlists = list(page, R.id.list_playlist);
        View row = playlists.getChildAt(0);
        swipeLeft(row);
        // The row now shows its undo panel under the playlist's own texts.
        assertEquals("Old\n0 videos\nDeleted\nUndo\n", TestApp.texts(row));
        row.findViewById(R.id.undoButton).performClick();
        // 5000 ms is well past the 3-second delay, so the row surviving proves the undo cancelled
        // the deletion.
        idle(5000);
        assertEquals("Old\n0 videos\n", TestApp.texts(playlists));

        swipeLeft(playlists.getChildAt(0));
        idle(2000);
        // Still present at 2 s, and gone by 4 s, matching the 3000 ms delay.
        assertEquals(1, playlists.getChildCount());
        idle(2000);
        assertEquals(0, playlists.getChildCount());
    }

    @Test
    public void recentListsPlayedVideosNewestFirst() {
        ListView results = search("piano");
        // Playing rows 0, 1, 0 leaves two entries with row 0 first, since it played last and is
        // not listed twice.
        for (int row : new int[] {0, 1, 0}) {
            results.getChildAt(row).performClick();
        }
        ListView recent = list(tab(2), R.id.list_video);
        assertEquals(2, recent.getChildCount());
        assertEquals(title(results.getChildAt(0)), title(recent.getChildAt(0)));
        assertEquals(title(results.getChildAt(1)), title(recent.getChildAt(1)));
    }
}
