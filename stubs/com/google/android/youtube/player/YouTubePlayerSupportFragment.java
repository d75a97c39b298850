// Stands in for the YouTube player API's YouTubePlayerSupportFragment: records the video, playing and fullscreen state.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer {
    public String videoId;
    public boolean playing, fullscreen, released;
    private OnFullscreenListener mFullscreenListener;

    public void initialize(String developerKey, OnInitializedListener listener) {
        // Initialization succeeds at once with a null provider and no key check, unlike the
        // YouTube API, which connects to its service asynchronously.
        listener.onInitializationSuccess(null, this, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
        playing = true;
    }

    public void play() {
        playing = videoId != null;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (mFullscreenListener != null) mFullscreenListener.onFullscreen(fullscreen);
    }

    public void setOnFullscreenListener(OnFullscreenListener listener) {
        mFullscreenListener = listener;
    }

    public void release() {
        released = true;
        playing = false;
    }
}
