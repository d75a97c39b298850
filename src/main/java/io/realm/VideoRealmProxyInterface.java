/*
 * Getter and setter pairs Realm proxies use for a video's persisted fields; all are strings except
 * lastUpdate, a Date.
 */
package io.realm;

import java.util.Date;

public interface VideoRealmProxyInterface {
    public String realmGet$videoId();
    public void realmSet$videoId(String value);
    public String realmGet$videoName();
    public void realmSet$videoName(String value);
    public String realmGet$videoThumbURI();
    public void realmSet$videoThumbURI(String value);
    /**
     * Duration and view count are stored as text, not numbers, so any arithmetic on them needs
     * parsing first.
     */
    public String realmGet$videoDuration();
    public void realmSet$videoDuration(String value);
    public String realmGet$videoViewCount();
    public void realmSet$videoViewCount(String value);
    public String realmGet$videoChannelId();
    public void realmSet$videoChannelId(String value);
    public String realmGet$videoChannelTitle();
    public void realmSet$videoChannelTitle(String value);
    public Date realmGet$lastUpdate();
    public void realmSet$lastUpdate(Date value);
}
