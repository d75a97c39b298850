/*
 * Static toggles for ads and analytics, plus the ad display count thresholds.
 */
package eltavel.com.smkstudio.core.configs;

public class UIConfig {
    public static boolean isShowAppAd = true;
    public static boolean isUsingAnalytics = true;
    public static int countToShowAdFirstTime = 5;
    public static int countToShowAdSecondTimes = 5;
}
