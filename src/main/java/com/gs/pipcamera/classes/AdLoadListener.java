package com.gs.pipcamera.classes;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The app's ad listener: it logs a failed load; callers override it to show a loaded ad.
 */
public class AdLoadListener extends AdListener {
    protected Context context;

    public AdLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("Ads", "ad failed to load: " + errorCode);
    }
}
