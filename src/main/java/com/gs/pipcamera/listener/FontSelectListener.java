/*
 * Callback with the Typeface picked for the selected text.
 */
package com.gs.pipcamera.listener;

import android.graphics.Typeface;

public interface FontSelectListener {
    void onFontSelected(Typeface typeface);
}
