/*
 * Application that lazily creates one Google Analytics tracker from the ga_tracking_id string and
 * returns that instance on later calls; synchronized, so concurrent first calls create it only
 * once.
 */
package eltavel.com.smkstudio.core.settings;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import eltavel.com.smkstudio.core.R;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
