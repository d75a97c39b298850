/*
 * On each change of video, asks the YouTube helper for videos related to it and shows them,
 * wrapping each API Video in a VideoModel.
 */
package eltavel.com.smkstudio.core.custom.ui.draggablepanel.playerfragment;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;
import java.util.List;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;

public class RelatedVideoFragment extends BaseListVideoFragment {
    @Override
    public void onVideoChange(VideoModel video) {
        // When the change came from a tap in the related or playing list, the current list stays
        // and no request is made.
        if (Global.isClickFromRelatedOrPlaying) return;
        Global.youtube.getRelatedVideos(video.getYouTubeId(), "", new YoutubeCallback<List<Video>>() {
            @Override
            public void call(List<Video> responses, String... nextPageToken) {
                if (responses == null) return;
                ArrayList<VideoModel> videos = new ArrayList<>();
                for (Video video : responses) {
                    videos.add(new VideoModel(video));
                }
                // Runs on the main thread, because YoutubeUtils posts its callbacks there.
                showVideos(videos);
            }
        });
    }
}
