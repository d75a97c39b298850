/*
 * Stateless helpers grouped by use: display formatting of durations and counts, delayed runs on
 * the main thread, device and network queries, and conversion of stored video rows into
 * VideoModel. Analytics reporting reads the shared Global.mTracker and is skipped while it is
 * null.
 */
package eltavel.com.smkstudio.core.utilities.common;

import android.app.Activity;
import android.content.Context;
import android.icu.util.ULocale;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Duration;
import java.util.Locale;

import eltavel.com.smkstudio.core.configs.Global;
import eltavel.com.smkstudio.core.models.VideoModel;
import eltavel.com.smkstudio.core.utilities.database.model.Video;

public class CommonUtils {

    /**
     * ISO-8601 duration (PT1H2M3S) as the rows show it (1:02:03, 4:13)
     */
    public static String parseDuration(String duration) {
        // Duration.parse throws DateTimeParseException on a malformed string. PT1H2M3S gives 3723
        // seconds: hours 1, minutes 62 % 60 = 2, seconds 3, so 1:02:03.
        long seconds = Duration.parse(duration).getSeconds();
        long hours = seconds / 3600, minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        // Below an hour, minutes are not padded: PT4M13S gives 4:13 and PT45S gives 0:45.
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * Large counts in short form: 950, 1.2K, 3.4M, 5B
     */
    public static String parseNumber(long number) {
        // Negative numbers are also returned as they are.
        if (number < 1000) return String.valueOf(number);
        // exp counts groups of three digits, capped at 4 so charAt stays in range; 1,234,567 has
        // log10 about 6.09, so exp is 2.
        int exp = Math.min((int) (Math.log10(number) / 3), 4);
        // Truncates to one decimal rather than rounding: 1,234,567 / 10^6 * 10 = 12.34567, floored
        // to 12, then 1.2, giving 1.2M; 999,999 gives 999.9K, not 1M.
        double value = Math.floor(number / Math.pow(1000, exp) * 10) / 10;
        // The #.# pattern drops a trailing zero, so 5,000,000,000 gives 5B, and US symbols keep a
        // dot as the decimal separator.
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + "KMBT".charAt(exp - 1);
    }

    public static String getRegionCode(Context context, String languageCode) {
        // Fills in the most likely country for the language, e.g. en gives US.
        return ULocale.addLikelySubtags(new ULocale(languageCode)).getCountry();
    }

    public static void setTimeoutRunUI(Runnable runnable, int delay, Activity activity) {
        // Runs the runnable on the activity's main looper after delay milliseconds.
        new Handler(activity.getMainLooper()).postDelayed(runnable, delay);
    }

    public static void setTimeOut(Runnable runnable, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network or it is not connected.
        return info != null && info.isConnected();
    }

    public static void loadImage(Context context, String uri, ImageView imageView) {
        Picasso.with(context).load(uri).into(imageView);
    }

    public static VideoModel initVideoModel(Video video) {
        // Maps the stored row's fields into the VideoModel constructor in its argument order.
        return new VideoModel(video.getVideoChannelId(), video.getVideoThumbURI(), video.getVideoChannelTitle(),
                video.getVideoDuration(), video.getVideoId(), video.getVideoName(), video.getVideoViewCount());
    }

    public static void setupGoogleAnalyticTracker(String screenName) {
        // Reporting is skipped until the tracker has been set.
        if (Global.mTracker == null) return;
        Global.mTracker.setScreenName(screenName);
        Global.mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
