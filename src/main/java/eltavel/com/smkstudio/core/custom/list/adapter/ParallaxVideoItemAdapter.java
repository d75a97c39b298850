/*
 * Feeds a list of video models into a parallax-scrolling list, one video row per item. A row click
 * becomes a video change in the shared draggable player panel. Clicks also advance a shared
 * counter in Global that decides when an interstitial ad is shown, so this adapter shares that
 * count with any other code that updates it.
 */
package eltavel.com.smkstudio.core.custom.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.poliveira.parallaxrecyclerview.ParallaxRecyclerAdapter;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.configs.UIConfig;
import eltavel.com.smkstudio.core.custom.list.adapter.viewholder.VideoItemViewHolder;
import eltavel.com.smkstudio.core.models.VideoModel;

public class ParallaxVideoItemAdapter extends
        ParallaxRecyclerAdapter<VideoModel> {
    /**
     * This is the same list handed to the parent adapter; the row count and binding read this
     * reference, so the two stay in step only while it remains the same object.
     */
    private ArrayList<VideoModel> listVideo;

    public ParallaxVideoItemAdapter(ArrayList<VideoModel> data) {
        super(data);
        listVideo = data;
    }

    @Override
    public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder,
                                     ParallaxRecyclerAdapter<VideoModel> parallaxRecyclerAdapter,
                                     int position) {
        VideoItemViewHolder holder = (VideoItemViewHolder) viewHolder;
        final VideoModel item = listVideo.get(position);
        holder.bindViewHolder(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the change as coming from this list rather than from a related or
                // playing list.
                Global.isClickFromRelatedOrPlaying = false;
                // Only clicks made while the panel is not maximized count toward the ad; with the
                // panel maximized the video changes without touching the counter.
                if (!Global.draggablePanel.isMaximized()) {
                    Global.mCountToShowAd++;
                    // Because these are equality tests, the ad shows only on the clicks where the
                    // count reaches one of the two thresholds, not on clicks between or after
                    // them.
                    if (Global.mCountToShowAd == UIConfig.countToShowAdFirstTime
                            || Global.mCountToShowAd == UIConfig.countToShowAdSecondTimes) {
                        Global.mInterstitialAd.show();
                    }
                }
                // Passes the whole list along with the chosen item, so the panel also gets the
                // videos around it.
                Global.draggablePanel.onVideoChange(item, listVideo);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup,
                                                          ParallaxRecyclerAdapter<VideoModel> parallaxRecyclerAdapter,
                                                          int i) {
        return new VideoItemViewHolder(LayoutInflater.from(
                viewGroup.getContext())
                .inflate(R.layout.list_video_item, viewGroup, false));
    }

    @Override
    public int getItemCountImpl(
            ParallaxRecyclerAdapter<VideoModel> parallaxRecyclerAdapter) {
        return listVideo.size();
    }
}
