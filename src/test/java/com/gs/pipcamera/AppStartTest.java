/*
 * Robolectric tests of start-up. They check that the manifest's application class starts Fabric,
 * records the screen size in AppConstants and leaves PickImageActivity as the launcher entry. They
 * also check that an arrived OneSignal push logs its customkey value under the tag
 * OneSignalExample only when the push carries that key.
 */
package com.gs.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.DisplayMetrics;

import com.gs.pipcamera.util.AppConstants;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.fabric.sdk.android.Fabric;

/** The application as the manifest starts it, and a push that arrives. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startStartsCrashReportingAndScreenSizeAndLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest.
        assertTrue(app instanceof AplicationClass);
        assertTrue(Fabric.isInitialized());
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // scaledWidth truncates, so 50 percent equals integer halving: a width of 481 gives 240
        // either way.
        assertEquals(metrics.widthPixels / 2, AppConstants.scaledWidth(50f));
        assertEquals(metrics.heightPixels / 4, AppConstants.scaledHeight(25f));
        assertEquals(PickImageActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    }

    @Test
    public void pushLogsItsCustomKeyAndNothingWithoutIt() throws Exception {
        // Only the first push carries customkey; the second has other data and the third has none,
        // and neither of them may log.
        OneSignal.notificationArrived(push(new JSONObject().put("customkey", "summer")));
        OneSignal.notificationArrived(push(new JSONObject().put("other", "x")));
        OneSignal.notificationArrived(push(null));
        assertEquals(1, ShadowLog.getLogsForTag("OneSignalExample").size());
        assertEquals("customkey set with value: summer", ShadowLog.getLogsForTag("OneSignalExample").get(0).msg);
    }

    /**
     * Each push carries only its additional data; null stands for a push without any.
     */
    private static OSNotification push(JSONObject data) {
        OSNotification notification = new OSNotification();
        notification.payload.additionalData = data;
        return notification;
    }
}
