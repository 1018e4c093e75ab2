package com.gs.pipcamera;

import a.a.a.a.c;

import android.app.Application;

import com.gs.pipcamera.util.AppConstants;
import com.gs.pipcamera.util.OneSignalHandler;
import com.onesignal.aj;

public class AplicationClass extends Application  {
    private static AplicationClass instance;

    @Override

    public void onCreate() {

        super.onCreate();

        c.a(this, new com.a.a.a_2());

        AppConstants.init(getApplicationContext());

        // Stored only after AppConstants.init has run, so code called from init cannot reach this
        // instance yet.
        AplicationClass.instance = this;

        aj.a(this).a(aj.k.None).a();

        aj.a(this).a(new OneSignalHandler()).a();

    }
}
