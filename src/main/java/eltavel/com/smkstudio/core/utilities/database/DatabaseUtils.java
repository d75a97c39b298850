/*
 * Wraps the default Realm to store playlists of videos. Constructing it initialises Realm and, on
 * first use, creates the two reserved lists; each change runs inside executeTransaction, and
 * favourites, recent and user playlists all go through one addVideo path. Reads copy rows into
 * plain lists or VideoModel objects for the UI, and one change listener is registered at a time.
 */
package eltavel.com.smkstudio.core.utilities.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;

import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.callback.TransactionCallback;
import eltavel.com.smkstudio.core.utilities.common.CommonUtils;
import eltavel.com.smkstudio.core.utilities.database.model.Playlist;
import eltavel.com.smkstudio.core.utilities.database.model.Video;
import io.realm.Realm;
import io.realm.RealmChangeListener;

public class DatabaseUtils {
    // Favourites and recent: reserved playlists, not in getAllPlayList(). A list holds a video once, newest first
    private static final String FAVOURITES = "favourites";
    private static final String RECENT = "recent";

    private Realm realm;

    public DatabaseUtils(Context context) {
        Realm.init(context);
        realm = Realm.getDefaultInstance();
        // Only favourites is checked, because both reserved lists are created in the same
        // transaction.
        if (find(FAVOURITES) == null) {
            realm.executeTransaction(r -> {
                r.copyToRealm(new Playlist(FAVOURITES, FAVOURITES));
                r.copyToRealm(new Playlist(RECENT, RECENT));
            });
        }
    }

    public void setOnDatabaseChangeListener(RealmChangeListener<Realm> listener) {
        // Drops any earlier listener on this Realm instance so only the given one fires.
        realm.removeAllChangeListeners();
        realm.addChangeListener(listener);
    }

    public void addToFavouritesList(VideoModel video) {
        addVideo(video, FAVOURITES);
    }

    public void addToRecentList(VideoModel video) {
        addVideo(video, RECENT);
    }

    public ArrayList<VideoModel> getFavouritesList() {
        return getVideos(FAVOURITES);
    }

    public ArrayList<VideoModel> getRecentList() {
        return getVideos(RECENT);
    }

    public void createPlayList(String playlistName, TransactionCallback callback) {
        // A random UUID id lets names repeat; executeTransaction is synchronous, so the callback
        // runs after the write has committed.
        realm.executeTransaction(r -> r.copyToRealm(new Playlist(UUID.randomUUID().toString(), playlistName)));
        callback.onSuccess();
    }

    public ArrayList<Playlist> getAllPlayList() {
        // Copies the query results into an ArrayList, then takes out the two reserved lists.
        ArrayList<Playlist> result = new ArrayList<>(realm.where(Playlist.class).findAll());
        result.remove(find(FAVOURITES));
        result.remove(find(RECENT));
        return result;
    }

    public void addVideoToPlaylist(VideoModel video, String playlistId, TransactionCallback callback) {
        addVideo(video, playlistId);
        callback.onSuccess();
    }

    public void removeVideoFromPlaylist(VideoModel video, String playlistId) {
        realm.executeTransaction(r -> remove(find(playlistId), video));
    }

    public void deletePlaylist(String playlistId) {
        realm.executeTransaction(r -> find(playlistId).deleteFromRealm());
    }

    private void addVideo(VideoModel video, String playlistId) {
        realm.executeTransaction(r -> {
            Playlist playlist = find(playlistId);
            // Removing first keeps one copy per list, and re-adding moves a video to the front:
            // [B, A] plus A becomes [A, B].
            remove(playlist, video);
            playlist.getListVideo().add(0, new Video(video));
        });
    }

    private Playlist find(String id) {
        return realm.where(Playlist.class).equalTo("playlistId", id).findFirst();
    }

    private static void remove(Playlist playlist, VideoModel video) {
        // Compares the stored video id with the model's YouTube id.
        playlist.getListVideo().removeIf(v -> v.getVideoId().equals(video.getYouTubeId()));
    }

    private ArrayList<VideoModel> getVideos(String id) {
        ArrayList<VideoModel> result = new ArrayList<>();
        // Keeps the stored order, so the newest video comes first.
        for (Video video : find(id).getListVideo()) {
            result.add(CommonUtils.initVideoModel(video));
        }
        return result;
    }
}
