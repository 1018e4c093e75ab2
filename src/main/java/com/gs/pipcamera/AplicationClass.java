/*
 * Turns on Crashlytics crash reporting at process start, initialises AppConstants with the
 * application context, keeps this instance in a static field and starts OneSignal.
 */
package com.gs.pipcamera;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;

import android.app.Application;

import com.gs.pipcamera.util.AppConstants;
import com.gs.pipcamera.util.OneSignalHandler;
import com.onesignal.OneSignal;

public class AplicationClass extends Application  {
    private static AplicationClass instance;

    @Override

    public void onCreate() {

        super.onCreate();

        Fabric.with(this, new Crashlytics());

        AppConstants.init(getApplicationContext());

        AplicationClass.instance = this;

        // The first init turns off in-focus notification display; the second registers
        // OneSignalHandler for notifications as they arrive.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None).init();

        OneSignal.startInit(this).setNotificationReceivedHandler(new OneSignalHandler()).init();

    }
}
