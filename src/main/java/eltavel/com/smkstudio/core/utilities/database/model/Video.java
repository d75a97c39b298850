/*
 * Realm record that stores a snapshot of a video copied from a VideoModel. It keeps the display
 * fields as strings, plus the time the snapshot was taken. The plain getters are read-only views.
 * The realmGet$/realmSet$ pairs implement the proxy interface over the same fields.
 */
package eltavel.com.smkstudio.core.utilities.database.model;

import java.util.Date;

import eltavel.com.smkstudio.core.models.VideoModel;
import io.realm.RealmObject;
import io.realm.VideoRealmProxyInterface;

public class Video extends RealmObject implements VideoRealmProxyInterface {
    /**
     * Duration and view count are kept as the strings the model supplies, not as numbers.
     */
    private String videoId, videoName, videoThumbURI, videoDuration, videoViewCount, videoChannelId, videoChannelTitle;
    private Date lastUpdate;

    public Video() {
    }

    /**
     * Copies the fields once; later changes to the model are not reflected here.
     */
    public Video(VideoModel m) {
        videoId = m.getYouTubeId();
        videoName = m.getTitle();
        videoThumbURI = m.getThumbUri();
        videoDuration = m.getDurationString();
        videoViewCount = m.getViewCount();
        videoChannelId = m.getChannelId();
        videoChannelTitle = m.getChannelTitle();
        // Stamps the moment this record was built from the model.
        lastUpdate = new Date();
    }

    public String getVideoId() { return videoId; }
    public String getVideoName() { return videoName; }
    public String getVideoThumbURI() { return videoThumbURI; }
    public String getVideoDuration() { return videoDuration; }
    public String getVideoViewCount() { return videoViewCount; }
    public String getVideoChannelId() { return videoChannelId; }
    public String getVideoChannelTitle() { return videoChannelTitle; }

    public String realmGet$videoId() { return videoId; }
    public void realmSet$videoId(String v) { videoId = v; }
    public String realmGet$videoName() { return videoName; }
    public void realmSet$videoName(String v) { videoName = v; }
    public String realmGet$videoThumbURI() { return videoThumbURI; }
    public void realmSet$videoThumbURI(String v) { videoThumbURI = v; }
    public String realmGet$videoDuration() { return videoDuration; }
    public void realmSet$videoDuration(String v) { videoDuration = v; }
    public String realmGet$videoViewCount() { return videoViewCount; }
    public void realmSet$videoViewCount(String v) { videoViewCount = v; }
    public String realmGet$videoChannelId() { return videoChannelId; }
    public void realmSet$videoChannelId(String v) { videoChannelId = v; }
    public String realmGet$videoChannelTitle() { return videoChannelTitle; }
    public void realmSet$videoChannelTitle(String v) { videoChannelTitle = v; }
    public Date realmGet$lastUpdate() { return lastUpdate; }
    public void realmSet$lastUpdate(Date v) { lastUpdate = v; }
}
