package eltavel.com.smkstudio.core.screens.activity;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;
import java.util.List;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;

class MainActivityClosure2x1 extends YoutubeCallback<List<Video>> {

    MainActivityClosure2x1() {
        super();
    }

    @Override
    public void call(List<Video> responses, String... nextPageToken) {
        if (responses != null && responses.size() > 0) {
            ArrayList<VideoModel> resp = new ArrayList<>();
            resp.add(new VideoModel(responses.get(0)));
            Global.listPlayingVideo = (ArrayList<VideoModel>) resp.clone();

            Global.draggablePanel.onVideoChange(new VideoModel(responses.get(0)));
        }
    }
}
