// Stand-in for the Google Mobile Ads banner (an ad service, not served here): it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad service answers here, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
