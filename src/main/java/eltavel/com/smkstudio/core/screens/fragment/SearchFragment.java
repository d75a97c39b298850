/*
 * Shows a search bar with autocomplete suggestions, a paged list of matching videos and a banner
 * ad. Picking a suggestion or pressing the keyboard's search key resets the paging state and calls
 * searchVideo. The list's endless-scroll listener also calls searchVideo once the user nears the
 * end. searchVideo asks Global.youtube for one page at a time, keyed by mSearchQueryString and
 * mPageToken, and its callback appends the results, advances the token and refreshes the adapter.
 * The listeners and the callback share these fields, and onDestroyView nulls them so late events
 * and answers stop at the null checks.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.list.adapter.VideoItemAdapter;
import eltavel.com.smkstudio.core.custom.list.layoutmanager.LinearLayoutManager;
import eltavel.com.smkstudio.core.custom.ui.list.scroll.EndlessRecyclerViewScrollListener;
import eltavel.com.smkstudio.core.custom.ui.textview.autocomplete.AutoCompleteAdapter;
import eltavel.com.smkstudio.core.custom.ui.textview.autocomplete.DelayAutoCompleteTextView;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;

public class SearchFragment extends BaseFragment {

    private ProgressBar mIndicator;
    private RecyclerView mListSearchVideoView;
    private ArrayList<VideoModel> mListVideo;
    /**
     * Token of the next page to fetch: empty for the first page of a search, and null once the
     * last page has arrived or the view is destroyed, which makes searchVideo do nothing.
     */
    private String mPageToken = "";
    private String mSearchQueryString;
    private VideoItemAdapter mVideoAdapter;
    /**
     * Set while a request is in flight so that scroll events cannot start a second request for the
     * same page.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the inherited layout id before the base class's onCreateView runs.
        layoutFragment = R.layout.fragment_search;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initialize(final View view) {
        initSearchInput(view);
        initListVideoSearch(view);
        initAd(view);
    }

    private void initSearchInput(final View view){
        final DelayAutoCompleteTextView txtSearch = (DelayAutoCompleteTextView) view.findViewById(R.id.txt_search_bar);
        txtSearch.setLoadingIndicator((ProgressBar) view.findViewById(R.id.pb_loading_indicator));
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(getContext(),
                android.R.layout.simple_dropdown_item_1line);
        txtSearch.setAdapter(autoCompleteAdapter);
        txtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                hideOnScreenKeyboard(txtSearch.getWindowToken());
                // The view may already be gone when this fires, because onDestroyView nulls these
                // fields.
                if (mListSearchVideoView == null || mListVideo == null || mIndicator == null) return;
                mListSearchVideoView.requestFocus();
                // Clears the results and resets the token to empty so the next request fetches
                // page one of the new query; the adapter is refreshed only when results arrive.
                mListVideo.clear();
                mPageToken = "";
                isLoading = false; // a new search replaces one still loading
                mSearchQueryString = (String) adapterView.getItemAtPosition(position);
                mIndicator.setVisibility(View.VISIBLE);
                searchVideo();
            }
        });
        txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideOnScreenKeyboard(txtSearch.getWindowToken());
                    // Returns false, leaving the action unhandled, when the view is gone; the true
                    // below consumes the search key.
                    if (mListSearchVideoView == null || mListVideo == null || mIndicator == null) return false;
                    mListSearchVideoView.requestFocus();
                    mListVideo.clear();
                    mPageToken = "";
                    isLoading = false; // a new search replaces one still loading
                    mSearchQueryString = textView.getText().toString();
                    mIndicator.setVisibility(View.VISIBLE);
                    searchVideo();
                    return true;
                }
                return false;
            }
        });

        mListVideo = new ArrayList<>();
        mVideoAdapter = new VideoItemAdapter(mListVideo);
    }

    private void initListVideoSearch(View view) {
        mListSearchVideoView = (RecyclerView) view.findViewById(R.id.list_search);
        mListSearchVideoView.setHasFixedSize(true);
        mListSearchVideoView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps up to 100 off-screen item views bound, trading memory for smoother scrolling back.
        mListSearchVideoView.setItemViewCacheSize(100);
        mListSearchVideoView.setDrawingCacheEnabled(true);
        mListSearchVideoView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The cast holds because the custom LinearLayoutManager was set just above. onLoadMore
        // ignores page and count because paging follows mPageToken.
        mListSearchVideoView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) mListSearchVideoView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                searchVideo();
            }
        });

        // The search listeners read mListVideo when they fire, so their clear() acts on this list,
        // which is the one bound to the adapter below.
        mListVideo = new ArrayList<>();
        mVideoAdapter = new VideoItemAdapter(mListVideo);
        mVideoAdapter.setShowAd(true);
        mListSearchVideoView.setAdapter(mVideoAdapter);
        mListSearchVideoView.requestFocus();

        mIndicator = (ProgressBar)view.findViewById(R.id.indicator);
    }

    private void searchVideo() {
        // Returns after onDestroyView has nulled the views.
        if (mListSearchVideoView == null || mVideoAdapter == null || mIndicator == null) return;
        if (isLoading) return;
        if (mPageToken == null) return; // the last page is in
        isLoading = true;
        // These copies of the request's query and token let the callback tell whether it still
        // answers the current request.
        final String query = mSearchQueryString, pageToken = mPageToken;
        Global.youtube.getSearchVideoResult(mSearchQueryString, mPageToken, new YoutubeCallback<List<com.google.api.services.youtube.model.Video>>() {
            @Override
            public void call(List<com.google.api.services.youtube.model.Video> responses, String... responseString) {
                // Example: a request for "cats" at token "" is ignored if the user has since
                // searched "dogs". After onDestroyView mPageToken is null, so equals fails and
                // late answers are dropped.
                if (!pageToken.equals(mPageToken) || !TextUtils.equals(query, mSearchQueryString)) return; // an answer to an earlier search or page
                isLoading = false;
                if (mListVideo == null || mVideoAdapter == null || mPageToken == null || mIndicator == null) return;
                mIndicator.setVisibility(View.GONE);
                // An empty page or a missing token string ends here with the token unchanged, so
                // the next scroll asks for the same page again.
                if (responses.size() == 0 || responseString.length == 0) return;
                String nextPageToken = responseString[0];
                if (nextPageToken != null) {
                    // A next token equal to the current one would fetch the same page forever, so
                    // that page is discarded. Example: at token T1, an answer with next token T2
                    // moves mPageToken to T2 and appends its videos, while an answer with next
                    // token T1 appends nothing.
                    if(nextPageToken.equals(mPageToken)) return;
                    mPageToken = nextPageToken;
                }
                if (nextPageToken == null) mPageToken = null; // no page after this one
                // The page is appended after the token moves, including the last page, whose null
                // next token has just set mPageToken to null.
                for (com.google.api.services.youtube.model.Video video : responses) {
                    mListVideo.add(new VideoModel(video));
                }
                isLoading = false;
                mVideoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void hideOnScreenKeyboard(IBinder windowsToken){
        // Needs an attached fragment because getContext() reaches the input method service.
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowsToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initAd(View view){
        AdView mAdView = (AdView) view.findViewById(R.id.ad_banner);
        // Marks the given device id as a test device so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B6B2B35CBE44590870063D2589EF8AE0")
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onDestroyView() {
        // Nulling these makes pending callbacks and listeners return at their null checks. A null
        // mPageToken also stops searchVideo.
        mIndicator = null;
        mListSearchVideoView = null;
        mListVideo = null;
        mPageToken = null;
        mSearchQueryString = null;
        mVideoAdapter = null;

        super.onDestroyView();
    }
}
