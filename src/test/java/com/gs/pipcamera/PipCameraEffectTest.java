/*
 * A Robolectric test that opens PipCameraEffect on a photo written by Photos.write, passed in the
 * "path" extra. It checks the sharp and blurred copies of the photo, switches the overlay through
 * the style list, then presses Next. Next is expected to save a file and open MainActivity with
 * that file's path.
 */
package com.gs.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.gs.pipcamera.classes.Constants;
import com.gs.pipcamera.pipeffect.PipCameraEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The PIP effect screen. */
@RunWith(RobolectricTestRunner.class)
public class PipCameraEffectTest {

    @Test
    public void stylesSwapAndNextOpensTheEditor() throws Exception {
        File photo = Photos.write("photo.png");
        PipCameraEffect activity = Robolectric.buildActivity(PipCameraEffect.class,
                new Intent().putExtra("path", photo.getAbsolutePath())).setup().get();
        // Both bitmaps are read from the image views that the screen filled on creation. At pixel
        // (119, 0), the sharp copy must keep Photos.LEFT, while the blurred copy must differ
        // there.
        Bitmap sharp = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_pip_photo)).getDrawable()).getBitmap();
        Bitmap blurred = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_pip_blur)).getDrawable()).getBitmap();
        assertEquals(Photos.LEFT, sharp.getPixel(119, 0));
        assertNotEquals(Photos.LEFT, blurred.getPixel(119, 0));

        ImageView overlay = activity.findViewById(R.id.img_pip_overlay);
        // pip_overlay1 is shown by default. The list must offer three styles, and tapping the
        // image of the second item must switch the overlay to pip_overlay2.
        assertEquals(R.drawable.pip_overlay1, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        RecyclerView styles = activity.findViewById(R.id.recycler_pip);
        assertEquals(3, styles.getAdapter().getItemCount());
        styles.getChildAt(1).findViewById(R.id.img_pipimgview).performClick();
        assertEquals(R.drawable.pip_overlay2, shadowOf(overlay.getDrawable()).getCreatedFromResId());

        // The suffix is saved before Next is pressed. Idling the main looper lets the save and the
        // start of MainActivity finish. The test then expects a real file at the passed path and a
        // changed fileNameSuffix.
        String before = Constants.fileNameSuffix;
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(new File(editor.getStringExtra("path")).isFile());
        assertNotEquals(before, Constants.fileNameSuffix);
    }
}
