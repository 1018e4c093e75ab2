/*
 * Robolectric tests of MainActivity, each opened with a 240 by 240 photo from Photos. They cover
 * the shown photo, the title and banner, the text, colour, font, sticker, blur, filter, frame and
 * flip tools, save, done with sharing, and closing. The helpers tap a view, a tool-list item or a
 * dialog button and then idle the main looper, so that posted work runs before the asserts.
 * AsyncTasks run on the calling thread unless a test swaps the executor.
 */
package com.gs.pipcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.gs.pipcamera.adapter.FilterAdapter;
import com.gs.pipcamera.classes.Constants;
import com.gs.pipcamera.classes.CustomTypefaceSpan;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The editor, opened as the PIP screen opens it, with a photo in "path". */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced in tests that reopen the editor without a photo, while stickers keeps the first
     * screen's view.
     */
    private MainActivity activity;
    private StickerView stickers;

    @Before
    public void open() throws Exception {
        // AsyncTask work runs inline, so a save has finished by the time the tapping call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = open(new Intent().putExtra("path", Photos.write("photo.png").getAbsolutePath()));
        stickers = activity.findViewById(R.id.sticker_view);
    }

    /**
     * setup() runs create, start and resume, so the views and the menu are live.
     */
    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Clicks, then drains the main looper, so that dialogs and posted UI work appear before the
     * caller checks them.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at that position of the tool list. */
    private void pick(int position, int viewId) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView creates item views only during layout; without measure and layout,
        // findViewByPosition gives null.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        list.getLayoutManager().findViewByPosition(position).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int listSize() {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * The photo as currently shown in img_background; tools that edit the photo replace this
     * bitmap.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_background)).getDrawable()).getBitmap();
    }

    /**
     * Clicks a button of the newest dialog; the DialogInterface constants pick positive or
     * negative.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the add-text dialog, types the text and confirms.
     */
    private void addText(String text) {
        tap(R.id.view_AddText);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText(text);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void opensWithThePhotoTitleAndBanner() throws Exception {
        // The shown bitmap is the photo itself: CORNER at 0, 0 and RIGHT at the last column, 239.
        assertEquals(Photos.CORNER, shown().getPixel(0, 0));
        assertEquals(Photos.RIGHT, shown().getPixel(239, 0));
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(activity.getString(R.string.app_name), bar.getTitle().toString());
        // The title carries exactly one CustomTypefaceSpan from its first character.
        assertEquals(1, ((Spanned) bar.getTitle()).getSpans(0, 1, CustomTypefaceSpan.class).length);
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // With no active network, a freshly opened editor hides the banner.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        activity = open(new Intent().putExtra("path", Photos.write("offline.png").getAbsolutePath()));
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void addTextAddsATextStickerAndNothingWhenEmptyOrCancelled() {
        addText("Hello");
        assertEquals(1, stickers.getStickers().size());
        assertEquals("Hello", ((TextSticker) stickers.getCurrentSticker()).getText());

        // An empty entry only shows a toast and Cancel adds nothing, so the count stays at 1.
        addText("");
        assertEquals("Enter text", ShadowToast.getTextOfLatestToast());
        tap(R.id.view_AddText);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, stickers.getStickers().size());
    }

    @Test
    public void colourAndFontGoToTheSelectedTextOnly() {
        // Before any text sticker exists, picking a colour or a font only shows a hint.
        tap(R.id.view_Color);
        pick(2, R.id.btn_style);
        assertEquals("Click on text to fill color", ShadowToast.getTextOfLatestToast());
        tap(R.id.view_Style);
        // Three fonts are listed.
        assertEquals(3, listSize());
        pick(1, R.id.btn_style);
        assertEquals("Click on text to apply font", ShadowToast.getTextOfLatestToast());

        // With a text sticker selected, the picked colour and font go onto that sticker.
        addText("Hi");
        TextSticker text = (TextSticker) stickers.getCurrentSticker();
        tap(R.id.view_Color);
        pick(2, R.id.btn_style);
        // Colour position 2 maps to entry 2 of R.array.colorlist.
        assertEquals(activity.getResources().obtainTypedArray(R.array.colorlist).getColor(2, 0), text.getTextColor());
        tap(R.id.view_Style);
        pick(1, R.id.btn_style);
        assertTrue(text.getTypeface() != null);
    }

    @Test
    public void stickerTapAddsThatSticker() {
        tap(R.id.view_AddSticker);
        // Three stickers are listed; tapping one adds it as a DrawableSticker and selects it.
        assertEquals(3, listSize());
        pick(1, R.id.img_sticker);
        assertTrue(stickers.getCurrentSticker() instanceof DrawableSticker);
        // The new sticker for position 1 is 64 pixels wide.
        assertEquals(64, stickers.getCurrentSticker().getWidth());
    }

    @Test
    public void blurBlursTheShownPhotoAndAsksForOneWithout() {
        Bitmap original = shown();
        // The blur tool shows the seek bar panel, and moving the bar re-blurs the shown photo at
        // once.
        tap(R.id.view_Blur);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blure_layout_view).getVisibility());
        ((DiscreteSeekBar) activity.findViewById(R.id.seekbarBlur)).setProgress(3);
        // x = 119 is the last LEFT column, so any blur mixes in RIGHT from x = 120; the bitmap
        // shown first keeps LEFT, so the blur writes a new bitmap.
        assertNotEquals(Photos.LEFT, shown().getPixel(119, 0));
        assertEquals(Photos.LEFT, original.getPixel(119, 0));

        // Without a path there is no photo, so the blur bar only shows a toast.
        activity = open(new Intent());
        ((DiscreteSeekBar) activity.findViewById(R.id.seekbarBlur)).setProgress(3);
        assertEquals("Please select image first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filterTapGivesThePhotoThatPreviewsFilter() {
        Bitmap original = shown();
        tap(R.id.view_Filtering);
        // Nine filters are listed.
        assertEquals(9, listSize());
        // the previews' filters, computed on the photo itself
        FilterAdapter previews = new FilterAdapter(activity, original, position -> { });
        for (int position = 0; position < 9; position++) {
            pick(position, R.id.img_filterview);
            RecyclerView.ViewHolder holder = previews.createViewHolder((RecyclerView) activity.findViewById(R.id.recyclerView), 0);
            previews.bindViewHolder(holder, position);
            Bitmap preview = ((BitmapDrawable) ((ImageView) holder.itemView.findViewById(R.id.img_filterview)).getDrawable()).getBitmap();
            // At every position, position 0 included, the shown photo must match its preview and
            // differ from the original, so each tap filters the original rather than the last
            // result.
            assertTrue("position " + position, preview.sameAs(shown()));
            assertFalse("position " + position, original.sameAs(shown()));
        }
        // Filtering leaves the first bitmap untouched.
        assertEquals(Photos.LEFT, original.getPixel(119, 0));

        // Without a photo, a filter tap only shows a toast.
        activity = open(new Intent());
        tap(R.id.view_Filtering);
        pick(0, R.id.img_filterview);
        assertEquals("Please select image first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void frameTapSetsTheFrameAndFlipMirrors() {
        tap(R.id.view_FRame);
        assertEquals(3, listSize());
        // Frame position 2 sets frame2 as the frame layout's background.
        pick(2, R.id.img_frame);
        assertEquals(R.drawable.frame2, shadowOf(activity.findViewById(R.id.frame_layout).getBackground()).getCreatedFromResId());

        // Flip mirrors left to right: the corner moves to x = 239, and column 0 now shows RIGHT.
        tap(R.id.view_Flip);
        assertEquals(Photos.CORNER, shown().getPixel(239, 0));
        assertEquals(Photos.RIGHT, shown().getPixel(0, 0));
    }

    @Test
    public void saveWritesRegistersAndRequestsAnInterstitial() {
        addText("Hi");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // Save clears the sticker selection at once, before the looper runs, so the capture has no
        // selection border.
        assertNull(stickers.getCurrentSticker());
        shadowOf(Looper.getMainLooper()).idle();
        // The file is saved as Photo Editor/PipPhoto_<suffix>.jpg on external storage, with the
        // suffix that the last PIP Next set.
        File saved = new File(Environment.getExternalStorageDirectory(), "Photo Editor/PipPhoto_" + Constants.fileNameSuffix + ".jpg");
        assertTrue(saved.length() > 0);
        assertEquals("Save successfully..", ShadowToast.getTextOfLatestToast());
        // The file is registered in MediaStore with its path as DATA.
        assertEquals(saved.getPath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        // The interstitial request made after saving fails under Robolectric, and AdLoadListener
        // logs its code.
        assertEquals("ad failed to load: 3", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void saveOrDoneThatCannotWriteSaysSoAndRegistersNothing() throws Exception {
        // A plain file named Photo Editor takes the folder's place, so the save folder cannot be
        // made and writing fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Editor").createNewFile());
        shadowOf(activity).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Save failed..", ShadowToast.getTextOfLatestToast());
        // Done fails the same way: a second toast, nothing in MediaStore and no share screen
        // started.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void doneSavesAndSharesTheImageWithoutHoldingTheScreen() throws Exception {
        // A fixed suffix gives a known file name.
        Constants.fileNameSuffix = "done";
        CountDownLatch tapReturned = new CountDownLatch(1);
        boolean[] screenHeld = {false};
        Thread[] saver = {null};
        // Runs the save on its own thread, which waits up to 2 seconds for the menu tap to return
        // before saving; if the tap returned only after the save, the wait would time out and set
        // screenHeld.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            saver[0] = new Thread(() -> {
                try {
                    screenHeld[0] = !tapReturned.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                task.run();
            });
            saver[0].start();
        });
        shadowOf(activity).clickMenuItem(R.id.action_done);
        tapReturned.countDown();
        // Joining lets the background save finish before the file is checked.
        saver[0].join();
        assertFalse(screenHeld[0]);
        File saved = new File(Environment.getExternalStorageDirectory(), "Photo Editor/PipPhoto_done.jpg");
        assertTrue(saved.length() > 0);
        // Done starts a chooser whose wrapped intent streams the saved file's Uri.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAndHomeAskBeforeClosing() {
        // Back asks first, and No keeps the editor open.
        activity.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        // The home arrow asks the same way, and Yes finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
