// Stand-in for OneSignal's OSNotificationOpenResult.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public final Notification notification = new Notification();

    public static class Notification {
        public final Payload payload = new Payload();
    }

    public static class Payload {
        public final JSONObject additionalData = new JSONObject();
    }
}
