package com.gs.pipcamera.util;

import android.util.Log;

import com.onesignal.aa;
import com.onesignal.aj;

import org.json.JSONObject;

/**
 * Notification-open callback; it only logs the custom data value.
 */
public class OneSignalHandler implements aj.j {

    @Override
    public void a(aa notification) {
        JSONObject data = notification.d.f;
        if (data != null) {
            // optString with a null fallback returns null when the key is absent, so nothing is
            // logged.
            String customKey = data.optString("customkey", null);
            if (customKey != null) {
                Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }
        }
    }
}
