/*
 * Refills the list from Global.listPlayingVideo on each video change, whatever the video; while
 * that list is null the shown list stays.
 */
package eltavel.com.smkstudio.core.custom.ui.draggablepanel.playerfragment;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;

public class PlayingListFragment extends BaseListVideoFragment {
    @Override
    public void onVideoChange(VideoModel video) {
        if (Global.listPlayingVideo != null) showVideos(Global.listPlayingVideo);
    }
}
