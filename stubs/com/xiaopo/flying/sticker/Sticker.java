// Stand-in for the sticker library's Sticker (not served here): something drawn at a place over a
// StickerView.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {

    /** The sticker's top left corner in its StickerView. */
    float left;
    float top;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker with its top left corner at the canvas origin. */
    public abstract void draw(Canvas canvas);

    boolean contains(float x, float y) {
        return x >= left && x < left + getWidth() && y >= top && y < top + getHeight();
    }
}
