/*
 * Writes a test photo to the app's files dir as a lossless PNG, so that decoding gives back the
 * exact colours.
 */
package com.gs.pipcamera;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Test photos: SIZE x SIZE PNG files, the left half LEFT, the right half RIGHT, pixel (0, 0) CORNER. */
class Photos {
    static final int SIZE = 240;
    static final int LEFT = Color.rgb(200, 80, 60);
    static final int RIGHT = Color.rgb(60, 90, 200);
    static final int CORNER = Color.rgb(240, 240, 230);

    static File write(String name) throws Exception {
        int[] pixels = new int[SIZE * SIZE];
        for (int i = 0; i < pixels.length; i++) {
            // i % SIZE is the column: columns 0 to 119 are LEFT and 120 to 239 are RIGHT.
            pixels[i] = i % SIZE < SIZE / 2 ? LEFT : RIGHT;
        }
        // Only the top-left pixel differs, which shows the orientation in the flip and display
        // checks.
        pixels[0] = CORNER;
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
