/*
 * Hosts a YouTube player fragment above a video-details fragment in a draggable panel, and takes
 * the user's video choices. initView must run first: it starts player initialization, attaches
 * both fragments and hides the panel. The player only arrives later in onInitializationSuccess, so
 * every player call checks mPlayer for null. A video change shows and maximizes the panel, loads
 * the video if the player is ready, updates the details fragment and adds the video to the recent
 * list in the database.
 */
package eltavel.com.smkstudio.core.custom.ui.draggablepanel;

import android.content.Context;
import android.util.AttributeSet;

import com.github.pedrovgs.DraggablePanel;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.ChannelModel;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.screens.subfragment.ChannelFragment;

public class YoutubeDraggablePanel extends DraggablePanel
        implements YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {
    /**
     * Null until initialization succeeds and again after releaseYoutubePlayer.
     */
    private YouTubePlayer mPlayer;
    private VideoInfoFragment mVideoInfo;
    /**
     * Follows the player's own fullscreen callbacks, not the requests made through
     * changeFullScreenState.
     */
    private boolean isFullscreen = false;

    public YoutubeDraggablePanel(Context context) {
        super(context);
    }

    public YoutubeDraggablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        YouTubePlayerSupportFragment player = new YouTubePlayerSupportFragment();
        // Initialization is asynchronous and its result comes back to this panel's listener
        // methods; the key is read from a system property.
        player.initialize(System.getProperty("youtube.api_key"), this);
        mVideoInfo = new VideoInfoFragment();
        setTopFragment(player);
        setBottomFragment(mVideoInfo);
        // Called after both fragments are set, so the panel is built with them.
        initializeView();
        // Out of sight until a video plays
        setVisibility(GONE);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        mPlayer = player;
        mPlayer.setOnFullscreenListener(this);
    }

    // Without a player a chosen video shows its details only
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }

    @Override
    public boolean isMaximized() {
        // A hidden panel never counts as maximized, whatever its drag state, so before the first
        // video this gives false.
        return getVisibility() == VISIBLE && super.isMaximized();
    }

    public void onVideoChange(VideoModel video, ArrayList<VideoModel> listVideo, boolean reloadRelated) {
        // The global flag is the inverse of reloadRelated.
        Global.isClickFromRelatedOrPlaying = !reloadRelated;
        onVideoChange(video, listVideo);
    }

    public void onVideoChange(VideoModel video, ArrayList<VideoModel> listVideo) {
        // The list is copied, so later changes to the caller's list do not alter the global
        // playing list.
        Global.listPlayingVideo = new ArrayList<>(listVideo);
        onVideoChange(video);
    }

    public void onVideoChange(VideoModel video) {
        setVisibility(VISIBLE);
        maximize();
        // Before the player is ready, the video is not loaded, but the details and the recent list
        // still update.
        if (mPlayer != null) mPlayer.loadVideo(video.getYouTubeId());
        mVideoInfo.onVideoChange(video);
        // Runs on every change, including a replay of the same video.
        Global.database.addToRecentList(video);
    }

    public void openChannel(ChannelModel channel) {
        if (channel == null) return;
        final ChannelFragment fragment = new ChannelFragment();
        // The channel page is added inside the details fragment's child manager; its back button
        // removes that same instance through the same manager.
        mVideoInfo.getChildFragmentManager().beginTransaction().add(R.id.channel_container, fragment).commit();
        fragment.onChannelChange(channel);
        fragment.setOnBackButtonPressedListener(new ChannelFragment.OnBackButtonPressedListener() {
            @Override
            public void onBackButtonPresses() {
                mVideoInfo.getChildFragmentManager().beginTransaction().remove(fragment).commit();
            }
        });
    }

    // The video plays on after an interstitial ad closes or fails
    public void resume() {
        if (mPlayer != null) mPlayer.play();
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public void changeFullScreenState(boolean fullscreen) {
        if (mPlayer != null) mPlayer.setFullscreen(fullscreen);
    }

    public void releaseYoutubePlayer() {
        if (mPlayer != null) mPlayer.release();
        // After release, later player calls become no-ops and onVideoChange no longer loads
        // videos.
        mPlayer = null;
    }
}
