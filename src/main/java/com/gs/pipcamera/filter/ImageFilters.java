package com.gs.pipcamera.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The app's own filters and flip. Each returns a new bitmap; the one passed in is left as it is.
 */
public class ImageFilters {
    private static final int STRENGTH = 0;
    private static final int TONE = 1;
    private static final int SHADE = 2;

    /** Raises the contrast around mid grey by strength percent; 0 leaves the colours as they are. */
    public static Bitmap applyStrengthFilter(Bitmap bitmap, int strength) {
        return apply(bitmap, STRENGTH, strength);
    }

    /** A warm tone: more red, less blue. */
    public static Bitmap applyToneFilter(Bitmap bitmap) {
        return apply(bitmap, TONE, 0);
    }

    /** Shades of grey, by the colour's luminance. */
    public static Bitmap applyShadeFilter(Bitmap bitmap) {
        return apply(bitmap, SHADE, 0);
    }

    /** Type 1 mirrors top to bottom, type 2 left to right; any other type gives the bitmap back. */
    public static Bitmap flip(Bitmap bitmap, int type) {
        if (type != 1 && type != 2) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = pixels(bitmap);
        int[] flipped = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                flipped[y * w + x] = type == 1 ? pixels[(h - 1 - y) * w + x] : pixels[y * w + (w - 1 - x)];
            }
        }
        return Bitmap.createBitmap(flipped, w, h, Bitmap.Config.ARGB_8888);
    }

    private static Bitmap apply(Bitmap bitmap, int effect, int strength) {
        int[] pixels = pixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Color.red(p);
            int g = Color.green(p);
            int b = Color.blue(p);
            if (effect == STRENGTH) {
                r = 128 + (r - 128) * (100 + strength) / 100;
                g = 128 + (g - 128) * (100 + strength) / 100;
                b = 128 + (b - 128) * (100 + strength) / 100;
            } else if (effect == TONE) {
                r += 30;
                b -= 30;
            } else {
                r = g = b = (r * 299 + g * 587 + b * 114) / 1000;
            }
            pixels[i] = Color.argb(Color.alpha(p), clamp(r), clamp(g), clamp(b));
        }
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
