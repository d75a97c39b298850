// Stand-in for the OneSignal push SDK: a run hands the registered handler an opened notification.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static NotificationOpenedHandler handler;

    public interface NotificationOpenedHandler { void notificationOpened(OSNotificationOpenResult result); }

    public static Builder startInit(Context context) { return new Builder(); }

    public static void handleNotificationOpen(OSNotificationOpenResult r) { handler.notificationOpened(r); }

    public static class Builder {
        public Builder setNotificationOpenedHandler(NotificationOpenedHandler h) {
            handler = h;
            return this;
        }

        /**
         * Starts nothing, unlike the real SDK's init.
         */
        public void init() {}
    }
}
