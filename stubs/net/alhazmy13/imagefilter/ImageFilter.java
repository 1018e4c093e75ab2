// Stand-in for the imagefilter library (not served here): each filter is a pixel effect computed
// from the input's pixels into a new bitmap; the input is left as it is.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFilter {

    public enum Filter { SOFT_GLOW, SKETCH, TV, OLD, LIGHT, HDR }

    /** LIGHT takes the light's centre x, centre y and radius in pixels as options. */
    public static Bitmap applyFilter(Bitmap bitmap, Filter filter, Object... options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        int[] mean = filter == Filter.SOFT_GLOW || filter == Filter.HDR ? neighbourhoodMean(in, w, h) : in;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int[] c = {Color.red(in[i]), Color.green(in[i]), Color.blue(in[i])};
                int[] m = {Color.red(mean[i]), Color.green(mean[i]), Color.blue(mean[i])};
                switch (filter) {
                    case SOFT_GLOW: // the pixel screened with its blurred neighbourhood
                        for (int k = 0; k < 3; k++) c[k] = 255 - (255 - c[k]) * (255 - m[k]) / 255;
                        break;
                    case SKETCH: // dark lines where the grey level changes, white elsewhere
                        int edge = Math.abs(grey(in[i]) - grey(in[Math.min(x + 1, w - 1) + y * w]))
                                + Math.abs(grey(in[i]) - grey(in[x + Math.min(y + 1, h - 1) * w]));
                        c[0] = c[1] = c[2] = 255 - 4 * edge;
                        break;
                    case TV: // dark scan lines on every third row
                        if (y % 3 == 2) for (int k = 0; k < 3; k++) c[k] /= 2;
                        break;
                    case OLD: // sepia
                        int r = c[0], g = c[1], b = c[2];
                        c[0] = (r * 393 + g * 769 + b * 189) / 1000;
                        c[1] = (r * 349 + g * 686 + b * 168) / 1000;
                        c[2] = (r * 272 + g * 534 + b * 131) / 1000;
                        break;
                    case LIGHT: // brighter towards the light's centre, up to its radius
                        double d = Math.hypot(x - ((Number) options[0]).doubleValue(), y - ((Number) options[1]).doubleValue());
                        double radius = ((Number) options[2]).doubleValue();
                        if (d < radius) for (int k = 0; k < 3; k++) c[k] += (int) (128 * (1 - d / radius));
                        break;
                    case HDR: // local contrast: the pixel pushed away from its neighbourhood
                        for (int k = 0; k < 3; k++) c[k] += 2 * (c[k] - m[k]);
                        break;
                }
                out[i] = Color.argb(Color.alpha(in[i]), clamp(c[0]), clamp(c[1]), clamp(c[2]));
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The mean colour of each pixel's 5 x 5 neighbourhood, cut at the edges. */
    private static int[] neighbourhoodMean(int[] in, int w, int h) {
        int[] mean = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                for (int yy = Math.max(0, y - 2); yy <= Math.min(h - 1, y + 2); yy++) {
                    for (int xx = Math.max(0, x - 2); xx <= Math.min(w - 1, x + 2); xx++) {
                        int p = in[yy * w + xx];
                        r += Color.red(p);
                        g += Color.green(p);
                        b += Color.blue(p);
                        n++;
                    }
                }
                mean[y * w + x] = Color.rgb(r / n, g / n, b / n);
            }
        }
        return mean;
    }

    private static int grey(int pixel) {
        return (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
