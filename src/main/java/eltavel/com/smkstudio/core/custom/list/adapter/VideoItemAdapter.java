/*
 * Binds video models into rows and turns a row click into a video change in the shared draggable
 * player panel, passing the whole list along. An optional playlist id and name, set only by the
 * three-argument constructor, switch binding to the overload that takes them. Clicks made while
 * the panel is not maximized advance a shared counter in Global that decides when an interstitial
 * ad shows. A flag set through setReloadRelated is written to Global on each click for other code
 * to read.
 */
package eltavel.com.smkstudio.core.custom.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.configs.UIConfig;
import eltavel.com.smkstudio.core.custom.list.adapter.viewholder.VideoItemViewHolder;
import eltavel.com.smkstudio.core.models.VideoModel;

public class VideoItemAdapter extends RecyclerView.Adapter<VideoItemViewHolder> {

    private ArrayList<VideoModel> listVideo;
    private boolean isShowAd = false;
    /**
     * Defaults to true, so unless setReloadRelated changes it, clicks set the global related-click
     * flag to false.
     */
    private boolean isReloadRelated = true;
    private String playlistId;
    private String playlistName;

    public VideoItemAdapter(ArrayList<VideoModel> listVideo) {
        super();
        this.listVideo = listVideo;
    }

    public VideoItemAdapter(ArrayList<VideoModel> listVideo, String playlistId, String playlistName) {
        super();
        this.listVideo = listVideo;
        this.playlistId = playlistId;
        this.playlistName = playlistName;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    @Override
    public VideoItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutItemId = R.layout.list_video_item;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutItemId, parent, false);
        VideoItemViewHolder vh = new VideoItemViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(VideoItemViewHolder holder, int position) {
        final VideoModel item = listVideo.get(position);
        // A non-null playlist id selects the playlist-aware bind; the one-argument constructor
        // leaves the id null, so that adapter always uses the plain bind.
        if (playlistId != null) {
            holder.bindViewHolder(item, playlistId, playlistName);
        } else {
            holder.bindViewHolder(item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is inverted: with related reloading on, the click is recorded as not
                // coming from a related or playing list, and with it off, as coming from one.
                Global.isClickFromRelatedOrPlaying = !isReloadRelated;
                if (!Global.draggablePanel.isMaximized()) {
                    Global.mCountToShowAd++;
                    if (Global.mCountToShowAd == UIConfig.countToShowAdFirstTime
                            || Global.mCountToShowAd == UIConfig.countToShowAdSecondTimes) {
                        Global.mInterstitialAd.show();
                    }
                }
                // The panel change happens on every click, whether or not an ad was shown just
                // before.
                Global.draggablePanel.onVideoChange(item, listVideo);
            }
        });
    }

    public void setReloadRelated(boolean reloadRelated) {
        isReloadRelated = reloadRelated;
    }

    @Override
    public int getItemCount() {
        return listVideo.size();
    }

    // Plays the given item in the draggable panel with this adapter's list
    static void playVideo(VideoItemAdapter adapter, VideoModel item) {
        Global.draggablePanel.onVideoChange(item, adapter.listVideo);
    }

    /**
     * Unlike the row listener, this one compares the counter with 3 directly. On that click it
     * shows the ad and returns without changing the video; on every other click it plays the item.
     * It also leaves the global related-click flag untouched.
     */
    static class ItemClickListener implements View.OnClickListener {
        final VideoItemAdapter adapter;
        final VideoModel item;

        ItemClickListener(VideoItemAdapter adapter, VideoModel item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (!Global.draggablePanel.isMaximized()) {
                Global.mCountToShowAd++;
                if (Global.mCountToShowAd == 3) {
                    Global.mInterstitialAd.show();
                    return;
                }
            }
            VideoItemAdapter.playVideo(adapter, item);
        }
    }
}
