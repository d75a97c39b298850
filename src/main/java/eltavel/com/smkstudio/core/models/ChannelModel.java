/*
 * Copies the fields the app shows for a YouTube channel out of an API Channel object into plain
 * strings, so the model can be serialized without keeping the API object.
 */
package eltavel.com.smkstudio.core.models;

import com.google.api.services.youtube.model.Channel;

import java.io.Serializable;

public class ChannelModel implements Serializable {

    private String mUploadedPlaylistId;
    private String mChannelId;
    private String mChannelTitle;
    private String mChannelThumbnailURI;
    private String mChannelCoverImgURI;

    public ChannelModel(Channel channel) {
        initialize(channel);
    }

    /**
     * Every getter in these chains must return non-null. A channel without contentDetails, a
     * snippet, a high thumbnail or a branding image makes this throw NullPointerException, and
     * construction fails.
     */
    private void initialize(Channel channel) {
        mUploadedPlaylistId = channel.getContentDetails().getRelatedPlaylists().getUploads();
        mChannelId = channel.getId();
        mChannelTitle = channel.getSnippet().getTitle();
        mChannelThumbnailURI = channel.getSnippet().getThumbnails().getHigh().getUrl();
        mChannelCoverImgURI = channel.getBrandingSettings().getImage().getBannerMobileExtraHdImageUrl();
    }

    /**
     * Returns the id of the channel's 'Uploads' playlist.
     */
    public String getUploadedPlayListId() {
        return mUploadedPlaylistId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public String getChannelThumbnailURI() {
        return mChannelThumbnailURI;
    }

    public String getChannelCoverImgUri() {
        return mChannelCoverImgURI;
    }

}
