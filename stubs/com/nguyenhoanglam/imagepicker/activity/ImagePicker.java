// Stand-in for the image picker library's builder (not served here): it starts ImagePickerActivity
// with the options given.
package com.nguyenhoanglam.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {

    private final Activity activity;
    private final Intent intent;

    private ImagePicker(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, ImagePickerActivity.class);
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker folderMode(boolean folderMode) {
        intent.putExtra(ImagePickerActivity.EXTRA_FOLDER_MODE, folderMode);
        return this;
    }

    public ImagePicker folderTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_FOLDER_TITLE, title);
        return this;
    }

    public ImagePicker imageTitle(String title) {
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_TITLE, title);
        return this;
    }

    /** Single mode, the first tapped image is returned: the only mode this stand-in has. */
    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        intent.putExtra(ImagePickerActivity.EXTRA_SHOW_CAMERA, showCamera);
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        intent.putExtra(ImagePickerActivity.EXTRA_IMAGE_DIRECTORY, directory);
        return this;
    }

    /** The earlier selection; in single mode it plays no part. */
    public ImagePicker origin(ArrayList<Image> images) {
        return this;
    }

    public void start(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
