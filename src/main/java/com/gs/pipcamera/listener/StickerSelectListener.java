/*
 * Callback with the resource id of the tapped sticker.
 */
package com.gs.pipcamera.listener;

public interface StickerSelectListener {
    void onStickerSelected(int resId);
}
