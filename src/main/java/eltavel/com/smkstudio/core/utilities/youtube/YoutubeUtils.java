/*
 * Wraps the YouTube Data API client. Search-based calls fetch one page of up to ten video ids,
 * then load those videos' snippet, content details and statistics in a second request and pass the
 * next page token along; direct lookups fetch videos or channels by id. Each asynchronous call
 * goes through run, which does the network work on a new thread and answers on the main thread;
 * getSuggestions blocks and must be called off the main thread.
 */
package eltavel.com.smkstudio.core.utilities.youtube;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.YouTubeRequestInitializer;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Video;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import eltavel.com.smkstudio.core.utilities.callback.YoutubeCallback;

public class YoutubeUtils {
    private static final long PAGE_SIZE = 10;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Root URL and API key come from system properties; the root falls back to the client's
     * default when youtube.root_url is unset.
     */
    private final YouTube mYoutube = new YouTube.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), null)
            .setRootUrl(System.getProperty("youtube.root_url", YouTube.DEFAULT_ROOT_URL))
            .setYouTubeRequestInitializer(new YouTubeRequestInitializer(System.getProperty("youtube.api_key")))
            .setApplicationName("smkstudio")
            .build();

    public void getSearchVideoResult(String q, String pageToken, YoutubeCallback<List<Video>> cb) {
        // The lambda fills next, so the callback gets the token of the following page.
        run(cb, next -> searchVideos(search(pageToken).setQ(q), next));
    }

    public void getListVideoByChannelId(String channelId, String pageToken, YoutubeCallback<List<Video>> cb) {
        run(cb, next -> searchVideos(search(pageToken).setChannelId(channelId), next));
    }

    public void getRelatedVideos(String videoId, String pageToken, YoutubeCallback<List<Video>> cb) {
        run(cb, next -> searchVideos(search(pageToken).setRelatedToVideoId(videoId), next));
    }

    public void getVideoById(String id, YoutubeCallback<List<Video>> cb) {
        // next is left unset here, so the callback receives a one-element array holding null.
        run(cb, next -> getVideos(id));
    }

    public void getChannelInfo(String channelId, YoutubeCallback<List<Channel>> cb) {
        run(cb, next -> mYoutube.channels().list("snippet,contentDetails,brandingSettings").setId(channelId).execute().getItems());
    }

    /**
     * Titles of the first videos matching the query, fetched on the calling (background) thread.
     */
    public List<String> getSuggestions(String q) {
        List<String> titles = new ArrayList<>();
        try {
            // A null page token leaves the parameter unset, so the first page is fetched.
            for (SearchResult result : search(null).setQ(q).execute().getItems()) {
                titles.add(result.getSnippet().getTitle());
            }
        } catch (IOException e) {
            // On an IO error the method returns the titles gathered so far, usually an empty list.
            e.printStackTrace();
        }
        return titles;
    }

    private YouTube.Search.List search(String pageToken) throws IOException {
        // Type video keeps channels and playlists out, and PAGE_SIZE caps each page at ten
        // results.
        return mYoutube.search().list("snippet").setType("video").setPageToken(pageToken).setMaxResults(PAGE_SIZE);
    }

    private List<Video> searchVideos(YouTube.Search.List request, String[] next) throws IOException {
        SearchListResponse response = request.execute();
        List<String> ids = new ArrayList<>();
        for (SearchResult result : response.getItems()) {
            ids.add(result.getId().getVideoId());
        }
        // Set before the detail request, so if that request fails the callback still gets this
        // token with an empty list.
        next[0] = response.getNextPageToken();
        // An empty page skips the second request; otherwise the ids joined by commas fetch every
        // video of the page in one call.
        return ids.isEmpty() ? new ArrayList<Video>() : getVideos(TextUtils.join(",", ids));
    }

    private List<Video> getVideos(String ids) throws IOException {
        return mYoutube.videos().list("snippet,contentDetails,statistics").setId(ids).execute().getItems();
    }

    private interface Request<T> {
        /**
         * Writes the next page token, if any, into nextPageToken[0].
         */
        List<T> fetch(String[] nextPageToken) throws IOException;
    }

    // Fetches on a background thread, answers (an empty list on IO errors) on the main thread
    private <T> void run(final YoutubeCallback<List<T>> cb, final Request<T> request) {
        // Each call starts its own thread, so two quick calls may answer in either order.
        new Thread(() -> {
            // A one-element array lets the request report the token back, since locals captured by
            // a lambda must be effectively final.
            String[] next = new String[1];
            List<T> result;
            try {
                result = request.fetch(next);
            } catch (IOException e) {
                e.printStackTrace();
                result = new ArrayList<>();
            }
            List<T> responses = result;
            // The array is passed as the varargs parameter, so nextPageToken[0] in the callback is
            // the token or null.
            mHandler.post(() -> cb.call(responses, next));
        }).start();
    }
}
