/*
 * Realm record for a named playlist that holds an ordered list of Video records. The no-argument
 * constructor is there for Realm to build instances. The realmGet$/realmSet$ pairs implement the
 * proxy interface over the same three fields.
 */
package eltavel.com.smkstudio.core.utilities.database.model;

import io.realm.PlaylistRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class Playlist extends RealmObject implements PlaylistRealmProxyInterface {
    private String playlistId;
    private String playlistName;
    /**
     * Starts empty, so a new playlist holds zero videos.
     */
    private RealmList<Video> listVideo = new RealmList<>();

    public Playlist() {
    }

    public Playlist(String id, String name) {
        playlistId = id;
        playlistName = name;
    }

    public String getPlaylistId() { return playlistId; }
    public String getPlaylistName() { return playlistName; }
    public RealmList<Video> getListVideo() { return listVideo; }
    public String realmGet$playlistId() { return playlistId; }
    public void realmSet$playlistId(String v) { playlistId = v; }
    public String realmGet$playlistName() { return playlistName; }
    public void realmSet$playlistName(String v) { playlistName = v; }
    public RealmList<Video> realmGet$listVideo() { return listVideo; }
    public void realmSet$listVideo(RealmList<Video> v) { listVideo = v; }
}
