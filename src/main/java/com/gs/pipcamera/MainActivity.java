/*
 * A single-screen photo editor: it loads the image whose path comes in the launching intent, lets
 * the user blur, filter, flip, frame and decorate it with text and drawable stickers, and saves or
 * shares a snapshot of the square editing area. onCreate binds the views and preloads font names,
 * colors and sticker and frame ids. The footer buttons go through onClick to pickers that swap the
 * adapter of one horizontal RecyclerView, or show the blur seek bar in its place. Blur and filters
 * start from originalBitmap, so each result replaces the last instead of stacking. Saving runs in
 * SaveTask, which calls saveImage on a worker thread and reports the result, and banner and
 * interstitial ads are loaded along the way.
 */
package com.gs.pipcamera;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gs.pipcamera.adapter.ColorAdapter;
import com.gs.pipcamera.adapter.FilterAdapter;
import com.gs.pipcamera.adapter.FontStyleAdapter;
import com.gs.pipcamera.adapter.FrameAdapter;
import com.gs.pipcamera.adapter.StickerAdapter;
import com.gs.pipcamera.filter.ImageFilters;
import com.gs.pipcamera.classes.AdLoadListener;
import com.gs.pipcamera.classes.BlurProcessor;
import com.gs.pipcamera.classes.Constants;
import com.gs.pipcamera.classes.CustomTextview;
import com.gs.pipcamera.classes.CustomTypefaceSpan;
import com.gs.pipcamera.classes.SquaredFrameLayout;
import com.gs.pipcamera.classes.StickerEditor;
import com.gs.pipcamera.listener.ColorSelectListener;
import com.gs.pipcamera.listener.FilterSelectListener;
import com.gs.pipcamera.listener.FontSelectListener;
import com.gs.pipcamera.listener.FrameSelectListener;
import com.gs.pipcamera.listener.StickerSelectListener;
import com.gs.pipcamera.util.NetworkChecker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import net.alhazmy13.imagefilter.ImageFilter;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    protected SquaredFrameLayout frameLayout;
    protected RelativeLayout rootLayout;
    protected LinearLayout menuLayout;
    protected RecyclerView recyclerView;
    protected RelativeLayout footerLayout;
    protected StickerView stickerView;
    protected ImageView backgroundImage;
    protected LinearLayout addTextView;
    protected LinearLayout blurView;
    protected LinearLayout colorView;

    protected LinearLayout addStickerView;

    protected LinearLayout filterView;

    protected LinearLayout frameView;

    protected LinearLayout styleView;
    protected RelativeLayout blurLayout;
    protected DiscreteSeekBar blurSeekBar;
    protected LinearLayout flipView;
    String[] fontNames;
    int[] colors;
    /**
     * The image decoded from the intent, and the input of every blur and filter result. It stays
     * null when no image was loaded, and the blur and filter handlers then toast instead.
     */
    Bitmap originalBitmap = null;
    /**
     * Starts as the text "null", which loadImageFromIntent compares against. A missing extra
     * leaves this field null.
     */
    String imagePath = "null";
    /**
     * Wraps stickerView. Every text sticker, drawable sticker and selection operation in this
     * class goes through it.
     */
    StickerEditor stickerEditor;
    ArrayList<Integer> stickerIds;
    ArrayList<Integer> frameIds;
    AdView adView;

    /**
     * Loads the banner only when NetworkChecker reports a connection. Offline, the view is GONE,
     * so it takes no layout space.
     */
    private void setupAds() {
        adView = findViewById(R.id.adView);
        NetworkChecker checker = new NetworkChecker(getApplicationContext());
        if (checker.isConnected()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views used later and sends the footer buttons to onClick. It must run right after
     * setContentView, because loadImageFromIntent uses backgroundImage and initStickerEditor uses
     * stickerView.
     */
    private void bindViews() {

        backgroundImage = findViewById(R.id.img_background);
        stickerView = findViewById(R.id.sticker_view);
        recyclerView = findViewById(R.id.recyclerView);
        // One horizontal list shared by the font, color, sticker, frame and filter pickers. Each
        // picker replaces its adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        blurSeekBar = findViewById(R.id.seekbarBlur);
        addTextView = findViewById(R.id.view_AddText);
        addTextView.setOnClickListener(this);
        colorView = findViewById(R.id.view_Color);
        colorView.setOnClickListener(this);

        blurView = findViewById(R.id.view_Blur);
        blurView.setOnClickListener(this);

        styleView = findViewById(R.id.view_Style);
        styleView.setOnClickListener(this);


        blurLayout = findViewById(R.id.blure_layout_view);

        addStickerView = findViewById(R.id.view_AddSticker);
        addStickerView.setOnClickListener(this);

        filterView = findViewById(R.id.view_Filtering);
        filterView.setOnClickListener(this);
        frameView = findViewById(R.id.view_FRame);
        frameView.setOnClickListener(this);
        menuLayout = findViewById(R.id.menu);
        footerLayout = findViewById(R.id.footerview);
        frameLayout = findViewById(R.id.frame_layout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "textfonts/Montserrat-Light.otf");


        // The action bar title is drawn in the bundled Montserrat Light font by spanning the whole
        // app name with a CustomTypefaceSpan.
        SpannableString string = new SpannableString(getResources().getString(R.string.app_name));

        string.setSpan(new CustomTypefaceSpan("", typeface), 0, string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Assumes the theme supplies a support action bar; otherwise getSupportActionBar returns
        // null here.
        getSupportActionBar().setTitle(string);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        flipView = findViewById(R.id.view_Flip);
        flipView.setOnClickListener(this);
        rootLayout = findViewById(R.id.loutRoot);
    }


    /**
     * Reads the "path" extra and, unless it equals the text "null", decodes it into originalBitmap
     * and shows it. A missing extra makes imagePath null, so equalsIgnoreCase throws and the empty
     * catch leaves originalBitmap null. Any exception from the decode is absorbed the same way.
     */
    private void loadImageFromIntent() {
        try {
            imagePath = getIntent().getStringExtra("path");
            if (!imagePath.equalsIgnoreCase("null")) {
                originalBitmap = BlurProcessor.getInstance().loadBitmap(imagePath);
                backgroundImage.setImageBitmap(originalBitmap);
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Called from onCreate after bindViews, because the editor is built around stickerView. Both
     * setup calls run before any sticker is added.
     */
    private void initStickerEditor() {


        stickerEditor = new StickerEditor(this, stickerView);
        stickerEditor.setUp();

        stickerEditor.completeSetUp();
    }

    /**
     * Lists the file names in the textfonts asset folder for the font picker. On IOException the
     * empty array set first remains, so the picker shows no items instead of getting null.
     */
    private void loadFontNames() {
        AssetManager assetManager = getResources().getAssets();
        fontNames = new String[]{};
        try {
            fontNames = assetManager.list("textfonts");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from the add-text dialog. The null check covers a call before bindViews has run;
     * otherwise the text becomes a new text sticker through the editor.
     */
    public void addText(String text) {

        if (stickerView == null)
            return;
        else
            stickerEditor.addTextSticker(text, null);
    }

    /**
     * Snapshots the square frameLayout and writes it as a JPEG at quality 100 to "Photo Editor" on
     * external storage. It then registers the file in the MediaStore and, when share is true,
     * opens a share chooser for it. SaveTask calls it from doInBackground.
     */
    public String saveImage(boolean share) {


        // The name depends only on Constants.fileNameSuffix. FileOutputStream truncates an
        // existing file of that name, so an unchanged suffix overwrites the previous save.
        String fileName = "PipPhoto_" + Constants.fileNameSuffix + ".jpg";

        // The cached drawing is copied with createBitmap before the cache is disabled, because
        // disabling the cache destroys the cached bitmap.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(frameLayout.getDrawingCache());
        frameLayout.setDrawingCacheEnabled(false);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The result of mkdirs is not checked. If the folder is missing, FileOutputStream throws
        // an IOException, and the method returns null below.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Photo Editor");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = null;
        try {
            file = new File(dir, fileName);
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(bytes.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        // Inserting a MediaStore row with the file path makes the image visible to gallery apps.
        // DATE_TAKEN uses the file's modification time in milliseconds.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


        if (share) {
            // The chooser gets a file Uri built by Uri.fromFile. The flag lets the launched
            // activity be cleared from this task when the task is reset.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(i, "Share Image"));

        }
        // Returns the path of the file under the external "Photo Editor" directory, or null when
        // it could not be written.
        return file.getAbsolutePath();
    }

    /**
     * With isRandom, nextInt(5) gives 0 to 4 and only 1 starts a load, so about one call in five
     * shows an ad; without it, an ad is requested every time. The ad is shown from onAdLoaded once
     * isLoaded confirms it. A failed load only reaches the AdLoadListener base class.
     */
    public void showInterstitialAd(boolean isRandom) {

        if (isRandom) {
            Random rand = new Random();
            int tmp = rand.nextInt(5);
            if (tmp == 1) {
                final InterstitialAd interstitial = new InterstitialAd(getApplicationContext());
                interstitial.setAdUnitId(getResources().getString(R.string.interstitialid));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdLoadListener(getApplicationContext()) {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                    }
                });
            }

        } else {
            final InterstitialAd interstitial = new InterstitialAd(getApplicationContext());
            interstitial.setAdUnitId(getResources().getString(R.string.interstitialid));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdLoadListener(getApplicationContext()) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }
            });
        }

    }

    /**
     * Fills the shared list with fonts, and a pick is applied to the selected sticker. With no
     * selection it toasts a hint. If the selected sticker is not text, the TextSticker cast throws
     * and the empty catch absorbs it, so nothing changes.
     */
    public void showFontPicker() {
        final FontSelectListener listener = new FontSelectListener() {
            @Override
            public void onFontSelected(Typeface typeface) {
                try {


                    Sticker sticker = stickerEditor.getSelectedSticker();

                    if (sticker != null) {
                        ((TextSticker) sticker).setTypeface(typeface);
                        stickerEditor.updateSticker(sticker);

                    } else {
                        Toast.makeText(getApplicationContext(), "Click on text to apply font", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {

                }
            }
        };
        // Each picker and the blur button toggle these two views, so at most one of the blur panel
        // and the list is visible.
        blurLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        FontStyleAdapter adapter = new FontStyleAdapter(this, fontNames, listener);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Same flow as the font picker: the picked color goes to the selected text sticker, with the
     * same toast and cast behaviour.
     */
    public void showColorPicker() {
        ColorSelectListener listener = new ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                try {
                    Sticker sticker = stickerEditor.getSelectedSticker();
                    if (sticker != null) {
                        ((TextSticker) sticker).setTextColor(color);
                        stickerEditor.updateSticker(sticker);

                    } else {
                        Toast.makeText(getApplicationContext(), "Click on text to fill color", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                }
            }
        };

        blurLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ColorAdapter adapter = new ColorAdapter(this, colors, listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Reads R.array.colorlist into colors, with 0 as the default for an undefined entry. The
     * TypedArray is recycled after the loop, so it must not be used afterwards.
     */
    public void loadColors() {

        TypedArray ta = getResources().obtainTypedArray(R.array.colorlist);
        colors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            colors[i] = ta.getColor(i, 0);
        }
        ta.recycle();

    }

    /**
     * Each pick adds a new drawable sticker, so picking the same one twice adds two copies.
     */
    public void showStickerPicker() {
        StickerSelectListener listener = new StickerSelectListener() {
            @Override
            public void onStickerSelected(int resId) {
                Drawable sticker = getResources().getDrawable(resId);
                stickerEditor.addDrawableSticker(sticker);

            }
        };
        blurLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        StickerAdapter adapter = new StickerAdapter(this, stickerIds, listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }


    public void loadStickerIds() {
        stickerIds = new ArrayList<>();
        // Collects drawables s1, s2, ... until the first missing one
        int count = 1;
        // The bound grows by one for each id found. With s1 to s3 present, count reaches 4, the
        // lookup of s4 returns 0 and the loop ends with three ids. With no s1 the list stays
        // empty.
        for (int i = 0; i < count; i++) {
            int id = getResources().getIdentifier("s" + (i + 1), "drawable", getPackageName());
            if (id != 0) {

                stickerIds.add(id);
                count++;
            }

        }
    }

    @Override
    public void onBackPressed() {
        try {
            showExitDialog();

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_AddText) {
            showAddTextDialog();

        } else if (v.getId() == R.id.view_Color) {
            showColorPicker();
        } else if (v.getId() == R.id.view_Style) {
            showFontPicker();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(true);
                }
            }, 1000);
        } else if (v.getId() == R.id.view_Blur) {
            recyclerView.setVisibility(View.GONE);
            blurLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(true);
                }
            }, 1000);
        } else if (v.getId() == R.id.view_AddSticker) {
            showStickerPicker();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(true);
                }
            }, 1000);

        } else if (v.getId() == R.id.view_Filtering) {
            blurLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            showFilterPicker();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(true);
                }
            }, 1000);
        } else if (v.getId() == R.id.view_FRame) {
            showFramePicker();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInterstitialAd(true);
                }
            }, 1000);
        } else if (v.getId() == R.id.view_Flip) {

            // Flips whatever is displayed, including a blur or filter result. originalBitmap stays
            // unflipped, so the next blur or filter starts again from the unflipped image. The
            // cast expects the view to hold a BitmapDrawable.
            BitmapDrawable drawable = (BitmapDrawable) backgroundImage.getDrawable();

            Bitmap bmp = drawable.getBitmap();

            backgroundImage.setImageBitmap(ImageFilters.flip(bmp, 2));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before the image is shown and the sticker editor is
        // created. Fonts, colors and resource ids are loaded here so the pickers find them filled.
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_main);

        bindViews();
        loadImageFromIntent();

        initStickerEditor();

        loadFontNames();

        loadColors();

        loadStickerIds();
        loadFrameIds();
        setupBlurSeekBar();
        setupAds();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manu_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up arrow uses the same exit confirmation as the back button.
        if (id == android.R.id.home) {
            try {
                showExitDialog();
            } catch (Exception e) {

            }
        } else if (id == R.id.action_save) {
            try {
                // prepareForSave runs on the main thread before the task starts, so it finishes
                // before the background snapshot is taken. Plain save also requests an
                // interstitial on every call; done, which saves and shares, does not.
                if (stickerEditor != null) {
                    stickerEditor.prepareForSave();
                    new MainActivity.SaveTask(false).execute((Void[]) null);
                    showInterstitialAd(false);
                }

            } catch (Exception e) {
            }
        } else {
            try {
                if (id == R.id.action_done) {

                    if (stickerEditor != null) {
                        stickerEditor.prepareForSave();
                        // The save runs asynchronously; saveImage starts the share chooser.
                        new MainActivity.SaveTask(true).execute((Void[]) null);

                    }
                }
            } catch (Exception e) {

            }

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs saveImage on a background thread behind a progress dialog. onPreExecute creates and
     * shows the dialog on the main thread, doInBackground saves, and onPostExecute reports the
     * result and dismisses the dialog, so the dialog field is set before it is used.
     */
    public class SaveTask extends AsyncTask<Void, Void, String> {

        ProgressDialog progressDialog;

        /**
         * True for the done action. It is passed to saveImage and stops the success toast.
         */
        boolean share = false;

        public SaveTask(boolean share) {
            this.share = share;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return saveImage(share);
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);

            try {
                // A failed save is toasted. Nothing is toasted when sharing, since the chooser is
                // shown instead.
                if (path == null)
                    Toast.makeText(MainActivity.this, "Save failed..", Toast.LENGTH_SHORT).show();
                else if (!share)
                    Toast.makeText(MainActivity.this, "Save successfully..", Toast.LENGTH_SHORT).show();

            } catch (Exception ex) {
            }

            // Dismissed outside the try, so the dialog closes even when showing a toast throws.
            progressDialog.dismiss();


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Please waite...");
            progressDialog.show();

        }
    }


    /**
     * A picked frame becomes the background resource of frameLayout and replaces the previous one,
     * so it is drawn into the saved snapshot.
     */
    public void showFramePicker() {

        FrameSelectListener listener = new FrameSelectListener() {
            @Override
            public void onFrameSelected(int resId) {
                frameLayout.setBackgroundResource(resId);
            }
        };
        blurLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        FrameAdapter adapter = new FrameAdapter(this, frameIds, listener);
        recyclerView.setAdapter(adapter);


    }

    public void loadFrameIds() {
        frameIds = new ArrayList<>();
        // Collects drawables frame0, frame1, ... until the first missing one
        int count = 1;
        // frame0 is tried first because i starts at 0. With frame0 and frame1 present, count
        // reaches 3, frame2 is missing and the loop ends with two ids.
        for (int i = 0; i < count; i++) {
            int id = getResources().getIdentifier("frame" + i, "drawable", getPackageName());
            if (id != 0) {

                frameIds.add(id);
                count++;
            }

        }
    }


    /**
     * Positions 0 to 8 each map to one filter, and any other position does nothing. Each filter is
     * applied to originalBitmap, not to the displayed image, so choosing a filter replaces an
     * earlier filter, blur or flip instead of stacking on it.
     */
    public void showFilterPicker() {

        FilterSelectListener listener = new FilterSelectListener() {
            @Override
            public void onFilterSelected(int position) {

                Bitmap bitmap = originalBitmap;
                if (bitmap == null) {
                    Toast.makeText(MainActivity.this, "Please select image first", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (position == 0)
                    backgroundImage.setImageBitmap(ImageFilters.applyStrengthFilter(bitmap, 45));
                else if (position == 1) {
                    backgroundImage.setImageBitmap(ImageFilter.applyFilter(bitmap,
                            ImageFilter.Filter.SOFT_GLOW));
                } else if (position == 2) {
                    backgroundImage.setImageBitmap(ImageFilter.applyFilter(bitmap,
                            ImageFilter.Filter.SKETCH));
                } else if (position == 3) {
                    backgroundImage.setImageBitmap(ImageFilter.applyFilter(bitmap,
                            ImageFilter.Filter.TV));
                } else if (position == 4) {
                    backgroundImage.setImageBitmap(ImageFilter.applyFilter(bitmap,
                            ImageFilter.Filter.OLD));
                } else if (position == 5) {
                    backgroundImage.setImageBitmap(ImageFilter.applyFilter(bitmap,
                            ImageFilter.Filter.LIGHT, 200, 200, 30));
                } else if (position == 6) {
                    backgroundImage.setImageBitmap(ImageFilter.applyFilter(bitmap,
                            ImageFilter.Filter.HDR));
                } else if (position == 7) {
                    backgroundImage.setImageBitmap(ImageFilters.applyToneFilter(bitmap));
                } else if (position == 8) {
                    backgroundImage.setImageBitmap(ImageFilters.applyShadeFilter(bitmap));
                }
            }
        };
        blurLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The adapter gets one sample bitmap, decoded from R.mipmap.filter_tint each time the
        // picker opens.
        Bitmap originalBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.filter_tint);

        FilterAdapter adapter = new FilterAdapter(this, originalBmp, listener);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Each progress change blurs originalBitmap afresh with the seek bar value. Moving back to a
     * lower value therefore lowers the blur instead of blurring the blurred image again, and it
     * replaces any filter or flip on screen.
     */
    public void setupBlurSeekBar() {

        blurSeekBar = findViewById(R.id.seekbarBlur);


        blurSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                if (originalBitmap != null) {
                    Bitmap resultBitmap = BlurProcessor.getInstance().blur(
                            MainActivity.this, originalBitmap, value);
                    backgroundImage.setImageBitmap(resultBitmap);


                }

                else{

                    Toast.makeText(MainActivity.this,"Please select image first",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });

    }


    /**
     * The dialog is not cancelable, so only OK or Cancel closes it. OK with empty text only
     * toasts, because the button closes the dialog either way.
     */
    protected void showAddTextDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.input_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = promptsView.findViewById(R.id.edittext);
        alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (userInput.getText().toString().length() > 0)
                    addText(userInput.getText().toString());
                else
                    Toast.makeText(MainActivity.this, "Enter text", Toast.LENGTH_SHORT).show();
            }
        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        alertDialogBuilder.create().show();
    }

    /**
     * setCancelable(false) stops back or an outside tap from dismissing the dialog. YES cancels it
     * and finishes the activity; NO only closes the dialog.
     */
    public void showExitDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.alert_dialogue_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        CustomTextview txt_message = promptsView.findViewById(R.id.txt_message);
        txt_message.setText("Are you sure you want to exit ?");

        alertDialogBuilder.setCancelable(false).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                MainActivity.this.finish();
            }
        })
                .setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        alertDialogBuilder.create().show();
    }
}
