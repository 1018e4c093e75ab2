/*
 * OneSignal callback that, for each received notification, reads the payload's additional data and
 * logs the value under the customkey key. Nothing happens when the payload has no additional data
 * or lacks that key, because optString is given null as its fallback.
 */
package com.gs.pipcamera.util;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class OneSignalHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        JSONObject data = notification.payload.additionalData;
        if (data != null) {
            String customKey = data.optString("customkey", null);
            if (customKey != null) {
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }
}
