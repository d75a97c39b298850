/*
 * Robolectric tests of the search screen in MainActivity: submitting queries, appending the next
 * page when the list is scrolled to its end, and the delayed suggestion dropdown. search submits
 * through the IME search action and waits for the indicator to show and then hide; row scrolls a
 * position into view and reads its texts; settle idles the main looper for about half a second so
 * a late or repeated load would show up in the count.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.TestApp;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.ui.textview.autocomplete.DelayAutoCompleteTextView;
import eltavel.com.smkstudio.core.screens.activity.MainActivity;
import eltavel.com.smkstudio.core.utilities.youtube.YoutubeUtils;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private MainActivity activity;
    private DelayAutoCompleteTextView searchBar;
    private RecyclerView list;
    private View indicator;

    @Before
    public void setUp() {
        activity = TestApp.startMain();
        searchBar = activity.findViewById(R.id.txt_search_bar);
        list = activity.findViewById(R.id.list_search);
        indicator = activity.findViewById(R.id.indicator);
    }

    private void search(String query) {
        searchBar.setText(query);
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The indicator must show at once on submit, so its later GONE means this search finished
        // rather than that none began.
        assertEquals(View.VISIBLE, indicator.getVisibility());
        TestApp.await(() -> indicator.getVisibility() == View.GONE);
    }

    /** The row at this position as the screen shows it, scrolled into view. */
    private String row(int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return TestApp.texts(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Gives an answer on its way, if any, time to arrive. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchListsMatchingVideosWithDurationAndViews() throws InterruptedException {
        search("zzz");
        assertEquals(0, list.getCount());
        // Submitted without waiting, so this search is still loading when "piano" replaces it.
        searchBar.setText("guitar");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search("piano"); // a search without results, or one still loading, must not block the next one
        assertEquals("Relaxing Piano Music\nPiano Hub\n1:02:03 | 2.3M views\n", row(0));
        assertEquals("Moonlight Sonata Piano Cover\nPiano Hub\n4:13 | 98.7K views\n", row(1));
        assertEquals("Piano Live Stream Replay\nPiano Hub\n | 512 views\n", row(3)); // no contentDetails
        settle();
        assertEquals(5, list.getCount()); // the only page is not loaded again
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageOnce() throws InterruptedException {
        search("music");
        // Ten rows is the first page of "music"; row 9 is its last, and reaching it asks for the
        // next page, which adds one row.
        assertEquals(10, list.getCount());
        assertEquals("Lofi Hip Hop Music Mix\nLofi Radio\n2:00:00 | 3.4B views\n", row(7));
        row(9);
        TestApp.await(() -> list.getCount() == 11);
        assertEquals("Lofi Guitar Chill\nLofi Radio\n30:01 | 64K views\n", row(10));
        // Half a second with the end still in view must not load a further page, so the count
        // stays at 11.
        settle();
        assertEquals(11, list.getCount());
    }

    @Test
    public void pickingASuggestionRunsThatSearch() {
        View loading = activity.findViewById(R.id.pb_loading_indicator);
        List<String> asked = new ArrayList<>(); // the queries asked for, and whether the indicator showed
        // Wraps the app's suggestion lookup to record each query, marked with whether the loading
        // spinner was visible when it was asked.
        Global.youtube = new YoutubeUtils() {
            @Override
            public List<String> getSuggestions(String q) {
                asked.add(q + (loading.getVisibility() == View.VISIBLE ? " (loading)" : ""));
                return super.getSuggestions(q);
            }
        };
        // the window a user types in is shown and has focus
        searchBar.getViewRootImpl().dispatchAppVisibility(true);
        Shadow.<ShadowViewRootImpl>extract(searchBar.getViewRootImpl()).callWindowFocusChanged(true);
        searchBar.requestFocus();
        searchBar.setText("gu");
        // Each edit restarts the delay: "gu" is replaced after 500 ms and never asked for, 500 ms
        // after "guitar" is still too short, and 250 ms more, 750 ms of quiet, sends one lookup
        // for "guitar" with the spinner shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        searchBar.setText("guitar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, asked.size()); // typing has not paused long enough
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(Arrays.asList("guitar (loading)"), asked);
        TestApp.await(searchBar::isPopupShowing);
        // The spinner hides once the suggestions arrive and the popup is shown.
        assertEquals(View.GONE, loading.getVisibility());

        // The dropdown's ListView is read by reflection from AutoCompleteTextView's private mPopup
        // field.
        ListView dropdown = ReflectionHelpers.<ListPopupWindow>getField(searchBar, "mPopup").getListView();
        assertEquals("Acoustic Guitar Music\nGuitar Lesson: First Chords\nElectric Guitar Solo\nGuitar Gear Review\n"
                + "Lofi Guitar Chill\n", TestApp.texts(dropdown));
        // Picking the second suggestion sets the bar's text and runs that search, which has one
        // result.
        dropdown.performItemClick(dropdown.getChildAt(1), 1, 1);
        assertEquals("Guitar Lesson: First Chords", searchBar.getText().toString());
        TestApp.await(() -> indicator.getVisibility() == View.GONE);
        assertEquals(1, list.getCount());
        assertEquals("Guitar Lesson: First Chords\nGuitar Lab\n9:30 | 87K views\n", row(0));
    }
}
