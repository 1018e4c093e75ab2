package com.gs.pipcamera.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

/**
 * Loads photos and blurs them.
 */
public class BlurProcessor {
    private static BlurProcessor instance;

    public static BlurProcessor getInstance() {
        if (instance == null) {
            instance = new BlurProcessor();
        }
        return instance;
    }

    public Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A blurred copy: each pixel becomes the mean of the (2 * radius + 1) square around it, edge pixels
     * repeated past the border. Radius 0 gives an equal copy; the bitmap passed in is left as it is.
     */
    public Bitmap blur(Context context, Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = boxBlur(boxBlur(pixels, w, h, radius, true), w, h, radius, false);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** One pass of the blur along each row (across) or each column, with a running sum. */
    private static int[] boxBlur(int[] in, int w, int h, int radius, boolean across) {
        int[] out = new int[in.length];
        int lines = across ? h : w;
        int length = across ? w : h;
        int step = across ? 1 : w;
        int n = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = across ? line * w : line;
            int[] sum = new int[4];
            for (int k = -radius; k <= radius; k++) {
                add(sum, in[start + step * Math.max(0, Math.min(length - 1, k))], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + step * i] = Color.argb(sum[0] / n, sum[1] / n, sum[2] / n, sum[3] / n);
                add(sum, in[start + step * Math.max(0, i - radius)], -1);
                add(sum, in[start + step * Math.min(length - 1, i + radius + 1)], 1);
            }
        }
        return out;
    }

    private static void add(int[] sum, int pixel, int sign) {
        sum[0] += sign * Color.alpha(pixel);
        sum[1] += sign * Color.red(pixel);
        sum[2] += sign * Color.green(pixel);
        sum[3] += sign * Color.blue(pixel);
    }
}
