// Stand-in for OneSignal's received notification (a push service, not served here).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
