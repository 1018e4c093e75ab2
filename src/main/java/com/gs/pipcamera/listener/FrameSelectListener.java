/*
 * Callback with the resource id of the tapped frame.
 */
package com.gs.pipcamera.listener;

public interface FrameSelectListener {
    void onFrameSelected(int resId);
}
