package eltavel.com.smkstudio.core.screens.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.custom.list.adapter.VideoItemAdapter;
import eltavel.com.smkstudio.core.models.VideoModel;

public class FavouritesFragment extends BaseFragment {
    private ArrayList<VideoModel> mListVideo = new ArrayList<>();
    private VideoItemAdapter mAdapter;

    public FavouritesFragment() {
        layoutFragment = R.layout.fragment_list_video;
    }

    @Override
    protected void initialize(View view) {
        RecyclerView listVideo = (RecyclerView) view.findViewById(R.id.list_video);
        listVideo.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VideoItemAdapter(mListVideo);
        listVideo.setAdapter(mAdapter);
        onFavouritesListChange();
    }

    public void onFavouritesListChange() {
        if (mAdapter == null) return;
        mListVideo.clear();
        mListVideo.addAll(Global.database.getFavouritesList());
        mAdapter.notifyDataSetChanged();
    }
}
