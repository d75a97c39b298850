// Stand-in for Google Analytics' Tracker: records the screens sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Map;

public class Tracker {
    public final ArrayList<String> sentScreens = new ArrayList<>();
    private String screenName;

    public void setScreenName(String screenName) { this.screenName = screenName; }
    public void send(Map<String, String> hit) { sentScreens.add(screenName); }
}
