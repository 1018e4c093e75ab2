/*
 * Robolectric tests that drive the start screen, PickImageActivity, through its rate prompt, its
 * image-pick flow and its store buttons. Each test starts the activity through launch(), which
 * first seeds the launch count and rated flag in preferences. press() clicks a button on the
 * latest alert dialog and then drains the main looper. Assertions read the preferences back and
 * check the intents that the shadow activity recorded as started. Launches within a test share the
 * application's preferences, so each expectation depends on the launches and clicks before it.
 */
package com.gs.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.gs.pipcamera.pipeffect.PipCameraEffect;
import com.gs.pipcamera.util.AppConstants;
import com.gs.pipcamera.util.PrefUtils;
import com.nguyenhoanglam.imagepicker.activity.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The start screen. */
@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {

    /**
     * The Play Store page that rating, the rate prompt and sharing are all expected to point at.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.gs.pipcamera";

    /**
     * Preferences are written before the activity is built because it reads them on creation.
     * Resetting ShadowDialog makes getLatestDialog report only a dialog that this launch showed;
     * without it, a dialog from an earlier launch in the same test would still be found.
     */
    private PickImageActivity launch(int launchCount, boolean rated) {
        PrefUtils.setInt(RuntimeEnvironment.getApplication(), AppConstants.KEY_LAUNCH_COUNT, launchCount);
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), AppConstants.KEY_RATED, rated);
        ShadowDialog.reset();
        return Robolectric.buildActivity(PickImageActivity.class).setup().get();
    }

    /**
     * Reads back the count that the activity is expected to raise on each launch.
     */
    private static int launchCount() {
        return PrefUtils.getInt(RuntimeEnvironment.getApplication(), AppConstants.KEY_LAUNCH_COUNT);
    }

    /**
     * The idle call runs the work that the click posts to the main looper, so the dialog's effects
     * on preferences and started intents are in place before the caller asserts.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratePromptFollowsTheLaunchCount() {
        // With a stored count of 0 no prompt appears, and the count becomes 1.
        launch(0, false);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, launchCount());

        // At counts 1 and 2 the prompt appears; Later and Cancel each leave the count one higher
        // (1 to 2, then 2 to 3).
        launch(1, false);
        press(DialogInterface.BUTTON_NEGATIVE); // LATER
        assertEquals(2, launchCount());
        launch(2, false);
        press(DialogInterface.BUTTON_NEUTRAL); // CANCEL
        assertEquals(3, launchCount());
        // Once the count has reached 3, no prompt is shown.
        launch(3, false);
        assertNull(ShadowDialog.getLatestDialog());

        // The rated flag suppresses the prompt even at count 1, where it would otherwise appear.
        launch(1, true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateNowOpensTheStoreAndMarksRated() {
        // Rate now at count 2 opens the store and sets the rated flag, but the count stays at 2,
        // whereas Later from 1 left it at 2.
        PickImageActivity activity = launch(2, false);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(PrefUtils.getBoolean(activity, AppConstants.KEY_RATED));
        assertEquals(2, launchCount());
    }

    @Test
    public void pickedImageGoesToThePipScreen() throws Exception {
        // Puts one image, DCIM/Holiday/beach.jpg, in Robolectric's external storage, where the
        // picker stub scans for images.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Holiday");
        folder.mkdirs();
        File photo = new File(folder, "beach.jpg");
        photo.createNewFile();
        PickImageActivity activity = launch(5, false);
        activity.findViewById(R.id.rlt_pick_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());

        // The picker is built with the very intent the screen sent, so that intent's extras apply.
        // The "Folder" title and the Camera row at position 0 show that folder mode and the camera
        // entry were requested.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        assertEquals("Folder", picker.getTitle());
        ListView rows = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Camera", rows.getItemAtPosition(0));
        assertEquals("Holiday (1)", rows.getItemAtPosition(1));
        // Row 1 is the Holiday folder because the camera row takes position 0. After the tap, row
        // 1 is beach.jpg, and tapping it finishes the picker with its result.
        shadowOf(rows).performItemClick(1);
        assertEquals("Tap to select", picker.getTitle());
        shadowOf(rows).performItemClick(1);
        assertTrue(picker.isFinishing());

        // Hands the picker's result to the start screen, which is expected to open PipCameraEffect
        // with the picked file's absolute path under "path" and with the "in" enter animation.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PipCameraEffect.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), next.getStringExtra("path"));
        assertEquals(R.anim.in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // A cancelled pick starts nothing.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateShareAndMoreOpenTheStore() {
        PickImageActivity activity = launch(5, false);
        // The rate tile opens the store page and also sets the rated flag.
        activity.findViewById(R.id.rlt_rate).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(PrefUtils.getBoolean(activity, AppConstants.KEY_RATED));

        activity.findViewById(R.id.rlt_share).performClick();
        // Share starts a chooser; the ACTION_SEND intent carried in EXTRA_INTENT has the store
        // link as its text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rlt_more).performClick();
        // "More" opens the developer's store page and leaves the start screen open.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("store/apps/developer"));
        assertFalse(activity.isFinishing());
    }
}
