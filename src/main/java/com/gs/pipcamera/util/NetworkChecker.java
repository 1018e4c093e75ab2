/*
 * Reports whether any network known to ConnectivityManager is in the CONNECTED state, and logs the
 * type name of the first one found. It returns false when the service is unavailable, when the
 * network array is null or empty, or when no network is connected.
 */
package com.gs.pipcamera.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
    private Context context;
    public NetworkChecker(Context context){
        this.context = context;
    }
    public boolean isConnected() {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networks = cm.getAllNetworkInfo();
            if (networks != null)
                for (int i = 0; i < networks.length; i++) {
                    // The loop stops at the first connected network, so when several are active
                    // only the first one's type is logged.
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                        Log.d("Network", "NETWORKnAME: " + networks[i].getTypeName());
                        connected = true;
                        break;
                    }
                }
        }

        return connected;
    }
}
