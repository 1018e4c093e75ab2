// Stand-in for the image picker library's screen (not served here): it lists the image files under
// external storage's DCIM and Pictures (by folder in folder mode), offers a camera entry that saves
// the photo under DCIM/<imageDirectory>, and returns the tapped image in "selectedImages".
package com.nguyenhoanglam.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImagePickerActivity extends Activity implements AdapterView.OnItemClickListener {

    static final String EXTRA_FOLDER_MODE = "folderMode";
    static final String EXTRA_FOLDER_TITLE = "folderTitle";
    static final String EXTRA_IMAGE_TITLE = "imageTitle";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_IMAGE_DIRECTORY = "imageDirectory";
    private static final int REQUEST_CAMERA = 1;

    private final Map<File, List<File>> imagesByFolder = new TreeMap<>();
    private final List<File> entries = new ArrayList<>();
    private ListView listView;
    private boolean folderMode;
    private boolean showingFolders;
    private boolean showCamera;
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        folderMode = getIntent().getBooleanExtra(EXTRA_FOLDER_MODE, false);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        if (folderMode) {
            showFolders();
        } else {
            List<File> all = new ArrayList<>();
            for (List<File> images : imagesByFolder.values()) {
                all.addAll(images);
            }
            showImages(all);
        }
    }

    /**
     * Finds images by walking the folders and keeping only files whose names end in .jpg, .jpeg or
     * .png. The library's picker reads the device's media store instead.
     */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                if (!imagesByFolder.containsKey(dir)) {
                    imagesByFolder.put(dir, new ArrayList<File>());
                }
                imagesByFolder.get(dir).add(file);
            }
        }
    }

    private void showFolders() {
        List<String> labels = new ArrayList<>();
        for (Map.Entry<File, List<File>> folder : imagesByFolder.entrySet()) {
            labels.add(folder.getKey().getName() + " (" + folder.getValue().size() + ")");
        }
        show(true, getIntent().getStringExtra(EXTRA_FOLDER_TITLE), new ArrayList<>(imagesByFolder.keySet()), labels);
    }

    private void showImages(List<File> images) {
        List<String> labels = new ArrayList<>();
        for (File image : images) {
            labels.add(image.getName());
        }
        show(false, getIntent().getStringExtra(EXTRA_IMAGE_TITLE), images, labels);
    }

    private void show(boolean folders, String title, List<File> files, List<String> labels) {
        showingFolders = folders;
        setTitle(title);
        entries.clear();
        entries.addAll(files);
        if (showCamera) {
            labels.add(0, "Camera");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            takePhoto();
            return;
        }
        File file = entries.get(showCamera ? position - 1 : position);
        if (showingFolders) {
            showImages(imagesByFolder.get(file));
        } else {
            finishWith(file);
        }
    }

    private void takePhoto() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getIntent().getStringExtra(EXTRA_IMAGE_DIRECTORY));
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile.exists()) {
            finishWith(cameraFile);
        }
    }

    @Override
    public void onBackPressed() {
        if (!showingFolders && folderMode) {
            showFolders();
        } else {
            super.onBackPressed();
        }
    }

    private void finishWith(File file) {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(file.getName(), file.getAbsolutePath()));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
        finish();
    }
}
