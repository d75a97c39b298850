/*
 * Common base for tabs that list database videos: subclasses supply getVideos, and loadVideos
 * copies its result into a list shared with a VideoItemAdapter, first when the view is initialised
 * and later whenever a subclass asks.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.custom.list.adapter.VideoItemAdapter;
import eltavel.com.smkstudio.core.models.VideoModel;

/**
 * A tab that lists videos kept in the database (favourites, recent)
 */
public abstract class VideoListFragment extends BaseFragment {
    private ArrayList<VideoModel> mListVideo = new ArrayList<>();
    private VideoItemAdapter mAdapter;

    public VideoListFragment() {
        layoutFragment = R.layout.fragment_list_video;
    }

    @Override
    protected void initialize(View view) {
        RecyclerView listVideo = (RecyclerView) view.findViewById(R.id.list_video);
        listVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VideoItemAdapter(mListVideo);
        listVideo.setAdapter(mAdapter);
        loadVideos();
    }

    protected abstract ArrayList<VideoModel> getVideos();

    /**
     * Ignored until initialize has created the adapter; the list is refilled in place because the
     * adapter holds this same object.
     */
    protected void loadVideos() {
        if (mAdapter == null) return;
        mListVideo.clear();
        // getVideos must not return null, or addAll throws.
        mListVideo.addAll(getVideos());
        mAdapter.notifyDataSetChanged();
    }
}
