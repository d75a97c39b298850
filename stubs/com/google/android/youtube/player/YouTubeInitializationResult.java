// Stands in for the YouTube player API's YouTubeInitializationResult: why the player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
