/*
 * Screen that lets the user pick one photo from the gallery or camera and sends its path on to
 * PipCameraEffect. It also has rows that open the app's store listing, share that listing, or open
 * a developer store page. onCreate inflates the layout, wires each clickable row to this
 * activity's onClick through initViews, and then runs showRateDialog, which reads and updates the
 * launch counter and rated flag kept by PrefUtils. Picking is asynchronous: openImagePicker starts
 * the picker under pickRequestCode, and onActivityResult matches that code before building the
 * next screen's intent.
 */
package com.gs.pipcamera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gs.pipcamera.pipeffect.PipCameraEffect;
import com.gs.pipcamera.util.AppConstants;
import com.gs.pipcamera.util.PrefUtils;
import com.nguyenhoanglam.imagepicker.activity.ImagePicker;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class PickImageActivity extends AppCompatActivity implements View.OnClickListener {


    FrameLayout nativeFrame;


    protected PercentRelativeLayout pickImageLayout;
    protected PercentRelativeLayout rateLayout;
    protected PercentRelativeLayout shareLayout;
    protected PercentRelativeLayout moreLayout;
    protected PercentRelativeLayout contentLayout;
    ImageView headerImage;

    /**
     * Last selection returned by the picker. It is passed back in as the picker's origin, so a
     * reopened picker starts from it, and it is replaced wholesale on each successful result.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * Request code that ties the picker launch in openImagePicker to the check in
     * onActivityResult; both must use this same field.
     */
    private int pickRequestCode= 2000;

    /**
     * Must run after setContentView, since every lookup reads the inflated layout. The four action
     * rows share this activity as their click listener, and onClick tells them apart by view id.
     */
    private void initViews() {
        pickImageLayout = findViewById(R.id.rlt_pick_image);
        pickImageLayout.setOnClickListener(this);

        rateLayout = findViewById(R.id.rlt_rate);
        rateLayout.setOnClickListener(this);

        shareLayout = findViewById(R.id.rlt_share);
        shareLayout.setOnClickListener(this);

        moreLayout = findViewById(R.id.rlt_more);
        moreLayout.setOnClickListener(this);

        contentLayout = findViewById(R.id.rlt_content);
        headerImage = findViewById(R.id.img_headerimage);

        nativeFrame =  findViewById(R.id.nativeframe);
        headerImage.setVisibility(View.VISIBLE);


    }

    /**
     * Launches the picker set up for a single image, with folder browsing and a camera shortcut.
     * The result arrives asynchronously in onActivityResult under pickRequestCode.
     */
    public void openImagePicker(){
        ImagePicker.create(this)
                .folderMode(true)
                .folderTitle("Folder")
                .imageTitle("Tap to select")
                .single()
                .showCamera(true)
                .imageDirectory("Camera")
                .origin(this.selectedImages) // Keep track with the selected images
                .start(pickRequestCode);
    }

    /**
     * Drives the rate prompt from two stored values, which read as 0 and false when never written.
     * A counter of 0 is only bumped to 1, with no dialog; a counter of 1 or 2 shows the dialog
     * unless the app is already rated. The counter grows only when LATER or CANCEL is pressed, not
     * on each launch. For example, a first run stores 1, the next run shows the dialog and LATER
     * stores 2, a later run shows it again and LATER stores 3, after which it never appears.
     */
    public void showRateDialog() {
        final int launch_count = PrefUtils.getInt(getApplicationContext(), AppConstants.KEY_LAUNCH_COUNT);
        boolean isRated = PrefUtils.getBoolean(getApplicationContext(), AppConstants.KEY_RATED);
        if (launch_count >= 1 && launch_count <= 2 && !isRated) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PickImageActivity.this);
            alertDialog.setTitle("Rate this app");
            // Not cancelable, so the dialog closes only through one of its three buttons, and each
            // button records an outcome.
            alertDialog.setCancelable(false);
            alertDialog.setMessage("if you enjoy using this app,would you mind taking a minute to rate it? Tahnk for your support!");
            alertDialog.setPositiveButton("RATE NOW", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    // The rated flag is set right after the store page is started, which ends all
                    // later prompts whether or not a rating is actually left.
                    PrefUtils.setBoolean(getApplicationContext(), AppConstants.KEY_RATED, true);
                    dialog.dismiss();
                }
            });

            alertDialog.setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // launch_count is the value read when the dialog was built, so the stored
                    // counter rises by exactly one per button press.
                    PrefUtils.setInt(getApplicationContext(), AppConstants.KEY_LAUNCH_COUNT, launch_count + 1);
                    dialog.dismiss();
                }
            });

            alertDialog.setNeutralButton("CANCEL", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Same effect as LATER; the two buttons differ only in their label.
                    PrefUtils.setInt(getApplicationContext(), AppConstants.KEY_LAUNCH_COUNT, launch_count + 1);
                    dialog.dismiss();
                }
            });

            alertDialog.show();

        } else if (launch_count == 0) {
            // First run: the counter starts at 1 so that the next call reaches the dialog branch.
            PrefUtils.setInt(getApplicationContext(), AppConstants.KEY_LAUNCH_COUNT, 1);
        }


    }




    /**
     * Acts only on a successful return from the picker that carries data. Cancels and other
     * request codes fall through and do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            this.selectedImages = data.getParcelableArrayListExtra("selectedImages");

            // Paths are joined with no separator, so the extra holds one usable path only while
            // the picker returns a single image. An empty selection sends an empty string.
            StringBuilder builder = new StringBuilder();
            for (int i = 0, l = selectedImages.size(); i < l; i++) {
                builder.append(selectedImages.get(i).getPath());
            }

            Intent intent = new Intent(getApplicationContext(), PipCameraEffect.class);
            intent.putExtra("path", builder.toString());
            startActivity(intent);
           // Called right after startActivity so the custom enter and exit animations apply to
           // this transition.
           overridePendingTransition(R.anim.in, R.anim.out);
        }
    }



    /**
     * Dispatches by view id for the four rows registered in initViews; any other id is ignored.
     * The rate row sets the rated flag the same way RATE NOW does, so tapping it also stops the
     * startup prompt.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlt_pick_image) {
            openImagePicker();
        } else if (v.getId() == R.id.rlt_rate) {
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setData(Uri.parse(url));
            startActivity(i);
            PrefUtils.setBoolean(getApplicationContext(), AppConstants.KEY_RATED, true);
        } else if (v.getId() == R.id.rlt_share) {
            // Sends the store link as plain text with the app name as subject, through a chooser
            // so the user picks the target app each time.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (v.getId() == R.id.rlt_more) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A fixed developer listing, not one derived from the package name as in the other
            // rows.
            i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example+developer"));
            startActivity(i);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        initViews();
        // Runs last so the dialog appears over the inflated content. It runs on every creation,
        // including recreation, and only the stored values decide whether the dialog shows.
        showRateDialog();


    }


}
