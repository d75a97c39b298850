/*
 * Holds a YouTube video's display fields as strings. They are either passed in directly or derived
 * from an API Video object, which is then kept for tagging. The duration and view count are
 * formatted by CommonUtils before they are stored.
 */
package eltavel.com.smkstudio.core.models;

import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import eltavel.com.smkstudio.core.utilities.common.CommonUtils;

public class VideoModel {

    private String mChannelId;
    private String mThumbURI;
    private String mVideoChannelTitle;
    private String mVideoDuration;
    private String mVideoId;
    private String mVideoTitle;
    private Video mVideo;
    private String mViewCount;

    public String getChannelId() {
        return mChannelId;
    }

    public String getThumbUri() {
        return mThumbURI;
    }

    public String getChannelTitle() {
        return mVideoChannelTitle;
    }

    public String getDurationString() {
        return mVideoDuration;
    }

    public String getYouTubeId() {
        return mVideoId;
    }

    public String getTitle() {
        return mVideoTitle;
    }

    public String getViewCount() {
        return mViewCount;
    }

    /**
     * Builds a model from stored values only; mVideo stays null, so getVideo returns null and
     * addTags cannot be used.
     */
    public VideoModel(String mChannelId, String mThumbURI, String mVideoChannelTitle, String mVideoDuration, String mVideoId, String mVideoTitle, String mViewCount) {
        this.mChannelId = mChannelId;
        this.mThumbURI = mThumbURI;
        this.mVideoChannelTitle = mVideoChannelTitle;
        this.mVideoDuration = mVideoDuration;
        this.mVideoId = mVideoId;
        this.mVideoTitle = mVideoTitle;
        this.mViewCount = mViewCount;
    }

    /**
     * Needs mVideo to be set, along with a snippet, statistics with a view count and a high
     * thumbnail. Only contentDetails may be missing, and in that case the duration is the empty
     * string.
     */
    private void initialize() {
        mVideoId = mVideo.getId();
        mVideoTitle = mVideo.getSnippet().getTitle();
        mVideoChannelTitle = mVideo.getSnippet().getChannelTitle();

        if (mVideo.getContentDetails() != null)
            mVideoDuration = CommonUtils.parseDuration(mVideo.getContentDetails().getDuration());
        else
            mVideoDuration = "";
        mChannelId = mVideo.getSnippet().getChannelId();
        mViewCount = CommonUtils.parseNumber(mVideo.getStatistics().getViewCount().longValue());
        mThumbURI = mVideo.getSnippet().getThumbnails().getHigh().getUrl();
    }

    public Video getVideo() {
        return mVideo;
    }

    public VideoModel(Video video) {
        this.mVideo = video;
        initialize();
    }

    /**
     * Edits the wrapped Video's snippet in place. If there is no tag list yet, it creates one and
     * attaches it to the snippet, then appends all given tags (duplicates included) and returns
     * that same snippet.
     */
    public VideoSnippet addTags(Collection<? extends String> tags) {
        VideoSnippet mSnippet = mVideo.getSnippet();
        List<String> mTags = mSnippet.getTags();
        if (mTags == null) {
            mTags = new ArrayList<>(2);
            mSnippet.setTags(mTags);
        }
        mTags.addAll(tags);
        return mSnippet;
    }

    public String getWatchUri() {
        return "http://www.youtube.com/watch?v=" + getYouTubeId();
    }
}
