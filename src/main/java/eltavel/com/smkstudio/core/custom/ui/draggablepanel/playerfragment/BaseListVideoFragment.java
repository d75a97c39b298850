/*
 * Shows videos in a RecyclerView with a vertical linear layout, backed by a list that the fragment
 * owns and shares with its VideoItemAdapter. Subclasses override onVideoChange to decide what to
 * show and pass the result to showVideos, which replaces the list contents in place.
 */
package eltavel.com.smkstudio.core.custom.ui.draggablepanel.playerfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.custom.list.adapter.VideoItemAdapter;
import eltavel.com.smkstudio.core.models.VideoModel;

public class BaseListVideoFragment extends Fragment {
    private ArrayList<VideoModel> mListVideo = new ArrayList<>();
    private VideoItemAdapter mVideoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView listVideo = (RecyclerView) view.findViewById(R.id.list_video);
        listVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mVideoAdapter = new VideoItemAdapter(mListVideo);
        // A tap here plays without reloading the related list
        mVideoAdapter.setReloadRelated(false);
        listVideo.setAdapter(mVideoAdapter);
    }

    /**
     * Does nothing here; subclasses react to the video that is now playing.
     */
    public void onVideoChange(VideoModel video) {
    }

    protected void showVideos(List<VideoModel> videos) {
        // Clears and refills the same list object the adapter was built on, so no new adapter is
        // needed; before the view exists the data is kept and appears once onViewCreated builds
        // the adapter.
        mListVideo.clear();
        mListVideo.addAll(videos);
        if (mVideoAdapter != null) mVideoAdapter.notifyDataSetChanged();
    }
}
