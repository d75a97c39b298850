/*
 * Shows the videos of one locally stored Playlist under its name, with a back button that forwards
 * to an optional host listener. onPlaylistChange stores the playlist, sets the title, swaps in an
 * adapter built with the playlist id and name, and fills the list. onListVideoChange refills the
 * list from the stored playlist. There is no paging or network call: loadVideos converts the
 * playlist's whole video list in one pass.
 */
package eltavel.com.smkstudio.core.screens.subfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.custom.list.adapter.VideoItemAdapter;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.common.CommonUtils;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;
import eltavel.com.smkstudio.core.utilities.database.model.Video;

public class PlaylistContentFragment extends Fragment {
    // Data Variable
    private ArrayList<VideoModel> mDataVideo;
    private VideoItemAdapter mAdapter;
    /**
     * Kept so that onListVideoChange can rebuild the list without being passed the playlist again.
     */
    private Playlist mPlayListData;

    private OnBackButtonPressedListener mBackButtonPressesListener;

    // View Variable
    private AutofitTextView mTxtChannelTitle;
    private RecyclerView mViewListVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onPlaylistChange returns early until both of these have set mTxtChannelTitle, mDataVideo
        // and mViewListVideo.
        initListVideo(view);
        initialize(view);
    }

    protected void initialize(View view) {
        mTxtChannelTitle = (AutofitTextView) view.findViewById(R.id.txt_channel_title);
        ImageView btnBack = (ImageView) view.findViewById(R.id.btn_back_button);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBackButtonPressesListener != null) {
                    mBackButtonPressesListener.onBackButtonPresses();
                }
            }
        });
    }

    public void initListVideo(View view) {
        mViewListVideo = (RecyclerView) view.findViewById(R.id.list_video);
        mViewListVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewListVideo.setHasFixedSize(true);
        mViewListVideo.setDrawingCacheEnabled(true);
        mViewListVideo.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mViewListVideo.setItemViewCacheSize(10);
        mDataVideo = new ArrayList<>();
        mAdapter = new VideoItemAdapter(mDataVideo);
        mViewListVideo.setAdapter(mAdapter);
    }

    // Event Handling
    public void onPlaylistChange(Playlist data) {
        if (mTxtChannelTitle == null || mDataVideo == null || mViewListVideo == null) return;
        mPlayListData = data;
        mTxtChannelTitle.setText(data.getPlaylistName());
        mDataVideo.clear();
        // The new adapter shares the same list but also takes the playlist id and name, and it
        // takes the place of the one set in initListVideo.
        mAdapter = new VideoItemAdapter(mDataVideo, data.getPlaylistId(), data.getPlaylistName());
        mViewListVideo.setAdapter(mAdapter);
        // The list was just cleared, so loadVideos adds each video once.
        loadVideos(data);
    }

    public void onListVideoChange() {
        if (mDataVideo == null || mPlayListData == null) return;
        // Clearing first is needed because loadVideos only appends; without it, every call would
        // add the whole playlist again.
        mDataVideo.clear();
        loadVideos(mPlayListData);
    }

    private void loadVideos(Playlist data) {
        if (mDataVideo == null || mAdapter == null) return;
        // Each stored Video becomes a VideoModel through CommonUtils.initVideoModel, and one
        // notify after the loop redraws the whole list.
        for (Video video : data.getListVideo()) {
            mDataVideo.add(CommonUtils.initVideoModel(video));
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOnBackButtonPressedListener(OnBackButtonPressedListener listener) {
        mBackButtonPressesListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // With mDataVideo and mPlayListData null, onPlaylistChange and onListVideoChange return if
        // called after the view is gone.
        mAdapter = null;
        mDataVideo = null;
        mPlayListData = null;
        mTxtChannelTitle = null;
        mViewListVideo = null;

        // These calls only ask the runtime to finalize and collect; it need not do either at once.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /****************************************
     * App Listener
     *****************************************/
    // Listen for Back Button pressed event
    public interface OnBackButtonPressedListener {
        /**
         * Implemented by the host and called on a back-button click only if one was set through
         * setOnBackButtonPressedListener.
         */
        void onBackButtonPresses();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this class name to the analytics tracker on every resume.
        CommonUtils.setupGoogleAnalyticTracker(getClass().getName());
    }
}
