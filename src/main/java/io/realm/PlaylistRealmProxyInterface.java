/*
 * Getter and setter pairs Realm proxies use for a playlist's id, its name and its linked list of
 * Video objects.
 */
package io.realm;

import eltavel.com.smkstudio.core.utilities.database.model.Video;

public interface PlaylistRealmProxyInterface {
    public String realmGet$playlistId();
    public void realmSet$playlistId(String value);
    public String realmGet$playlistName();
    public void realmSet$playlistName(String value);
    public RealmList<Video> realmGet$listVideo();
    public void realmSet$listVideo(RealmList<Video> value);
}
