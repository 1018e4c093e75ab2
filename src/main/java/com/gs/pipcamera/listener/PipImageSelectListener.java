/*
 * Callback with a PIP style's overlay id and thumbnail id.
 */
package com.gs.pipcamera.listener;

public interface PipImageSelectListener {
    void onPipImageSelected(int pipImage, int resId);
}
