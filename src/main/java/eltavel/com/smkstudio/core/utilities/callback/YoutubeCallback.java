/*
 * Receives a result and optional next page tokens; YoutubeUtils calls it on the main thread.
 */
package eltavel.com.smkstudio.core.utilities.callback;

public abstract class YoutubeCallback<T> {
    public abstract void call(T responses, String... nextPageToken);
}
