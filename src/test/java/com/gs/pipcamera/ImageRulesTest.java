/*
 * Checks ImageFilters and BlurProcessor.blur pixel by pixel on a fixed 3 by 2 image, with worked
 * values for each rule. After each set of calls it checks that the input bitmap's pixels are
 * unchanged.
 */
package com.gs.pipcamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.gs.pipcamera.classes.BlurProcessor;
import com.gs.pipcamera.filter.ImageFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the editor's own filters, flip and blur, on a 3 x 2 image. */
@RunWith(RobolectricTestRunner.class)
public class ImageRulesTest {

    /**
     * Row by row: (0,0), (1,0) and (2,0) come first, then the bottom row, so getPixel(0, 1) is
     * 250, 10, 128.
     */
    private static final int[] PIXELS = {
            Color.rgb(100, 150, 200), Color.rgb(0, 0, 0), Color.rgb(30, 60, 90),
            Color.rgb(250, 10, 128), Color.rgb(90, 90, 90), Color.rgb(255, 255, 255)};

    private static Bitmap image() {
        return Bitmap.createBitmap(PIXELS, 3, 2, Bitmap.Config.ARGB_8888);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void filtersChangeEachColourByTheirRule() {
        Bitmap image = image();
        assertArrayEquals(PIXELS, pixels(ImageFilters.applyStrengthFilter(image, 0)));
        // Strength 50 scales the distance from 128 by 150/100: 100 gives 128 - 42 = 86, 150 gives
        // 161, and 200 gives 128 + 108 = 236.
        assertEquals(Color.rgb(86, 161, 236), ImageFilters.applyStrengthFilter(image, 50).getPixel(0, 0));
        // Results past the range are clamped: 250 gives 311 and so 255, 10 gives -49 and so 0, and
        // 128 stays 128.
        assertEquals(Color.rgb(255, 0, 128), ImageFilters.applyStrengthFilter(image, 50).getPixel(0, 1));
        // Tone adds 30 to red and takes 30 from blue: 100 becomes 130 and 200 becomes 170, while
        // green stays 150.
        assertEquals(Color.rgb(130, 150, 170), ImageFilters.applyToneFilter(image).getPixel(0, 0));
        // Red 280 is clamped to 255, and blue 128 drops to 98.
        assertEquals(Color.rgb(255, 10, 98), ImageFilters.applyToneFilter(image).getPixel(0, 1));
        // The luminance is (100*299 + 150*587 + 200*114) / 1000 = 140750 / 1000 = 140, on all
        // three channels.
        assertEquals(Color.rgb(140, 140, 140), ImageFilters.applyShadeFilter(image).getPixel(0, 0));
        assertArrayEquals(PIXELS, pixels(image));
    }

    @Test
    public void flipMirrorsByItsType() {
        Bitmap image = image();
        // Type 1 swaps the two rows.
        assertArrayEquals(new int[]{PIXELS[3], PIXELS[4], PIXELS[5], PIXELS[0], PIXELS[1], PIXELS[2]},
                pixels(ImageFilters.flip(image, 1)));
        // Type 2 reverses each row.
        assertArrayEquals(new int[]{PIXELS[2], PIXELS[1], PIXELS[0], PIXELS[5], PIXELS[4], PIXELS[3]},
                pixels(ImageFilters.flip(image, 2)));
        // Any other type gives back the same object, not a copy.
        assertSame(image, ImageFilters.flip(image, 0));
        assertArrayEquals(PIXELS, pixels(image));
    }

    @Test
    public void blurTakesTheMeanOfTheSquareAroundEachPixel() {
        Bitmap image = image();
        // Radius 0 averages a 1 by 1 square, so each pixel stays as it is; a null context is
        // accepted here.
        assertArrayEquals(PIXELS, pixels(BlurProcessor.getInstance().blur(null, image, 0)));
        // radius 1 at (1, 0): rows 0, 0 (repeated at the edge) and 1, columns 0 to 2
        int r = (2 * (100 + 0 + 30) + 250 + 90 + 255) / 9;
        int g = (2 * (150 + 0 + 60) + 10 + 90 + 255) / 9;
        int b = (2 * (200 + 0 + 90) + 128 + 90 + 255) / 9;
        // The expected values are red 855 / 9 = 95, green 775 / 9 = 86 and blue 1053 / 9 = 117.
        int blurred = BlurProcessor.getInstance().blur(null, image, 1).getPixel(1, 0);
        // The tolerance is 1 because the blur divides after each of its two passes, rows then
        // columns, and so truncates twice.
        assertEquals(r, Color.red(blurred), 1);
        assertEquals(g, Color.green(blurred), 1);
        assertEquals(b, Color.blue(blurred), 1);
        assertArrayEquals(PIXELS, pixels(image));
    }
}
