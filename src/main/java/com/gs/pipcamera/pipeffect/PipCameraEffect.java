/*
 * Decodes the photo named by the "path" extra and shows a blurred copy behind the sharp photo,
 * with an overlay on top. It lists three overlay styles in a horizontal row. On Next it captures
 * the square frame to a PNG in the cache dir and starts MainActivity with that file's path. Each
 * Next also sets Constants.fileNameSuffix, which the editor uses to name what it saves.
 */
package com.gs.pipcamera.pipeffect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gs.pipcamera.MainActivity;
import com.gs.pipcamera.R;
import com.gs.pipcamera.adapter.PipImageAdapter;
import com.gs.pipcamera.classes.BlurProcessor;
import com.gs.pipcamera.classes.Constants;
import com.gs.pipcamera.classes.PipImageItem;
import com.gs.pipcamera.classes.SquaredFrameLayout;
import com.gs.pipcamera.listener.PipImageSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * PIP effect screen: the picked photo ("path") blurred behind and sharp inside the window of a PIP
 * overlay. A style tap swaps the overlay; Next hands the framed picture to the editor.
 */
public class PipCameraEffect extends AppCompatActivity implements PipImageSelectListener {
    /**
     * The frame captured on Next as the picture handed to the editor.
     */
    protected SquaredFrameLayout frameLayout;
    /**
     * Shows the chosen style's overlay and is replaced on each style tap.
     */
    protected ImageView overlayImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip_effect);
        frameLayout = findViewById(R.id.frame_pip);
        overlayImage = findViewById(R.id.img_pip_overlay);

        Bitmap photo = BlurProcessor.getInstance().loadBitmap(getIntent().getStringExtra("path"));
        // decodeFile gives null for a file it cannot decode, and then both photo views stay empty.
        if (photo != null) {
            ((ImageView) findViewById(R.id.img_pip_blur)).setImageBitmap(BlurProcessor.getInstance().blur(this, photo, 25));
            ((ImageView) findViewById(R.id.img_pip_photo)).setImageBitmap(photo);
        }

        ArrayList<PipImageItem> items = new ArrayList<>();
        items.add(new PipImageItem(R.drawable.pip_thumb1, R.drawable.pip_overlay1));
        items.add(new PipImageItem(R.drawable.pip_thumb2, R.drawable.pip_overlay2));
        items.add(new PipImageItem(R.drawable.pip_thumb3, R.drawable.pip_overlay3));
        // Shows the first overlay before any tap; only the overlay id is used, and the thumbnail
        // id is ignored.
        onPipImageSelected(items.get(0).getPipImage(), items.get(0).getImageResId());

        RecyclerView recyclerView = findViewById(R.id.recycler_pip);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The activity is passed as the listener too, so a tapped style comes back through
        // onPipImageSelected.
        recyclerView.setAdapter(new PipImageAdapter(this, items, this));

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor();
            }
        });
    }

    @Override
    public void onPipImageSelected(int pipImage, int resId) {
        overlayImage.setImageResource(pipImage);
    }

    /**
     * Captures the framed picture as MainActivity.saveImage does, writes it to the cache dir and
     * opens the editor with it; the new suffix names what the editor saves of this photo.
     */
    void openEditor() {
        // Set before the capture so that the cache file and the editor's later save share the same
        // millisecond stamp.
        Constants.fileNameSuffix = String.valueOf(System.currentTimeMillis());
        // The drawing cache holds the frame only while it is enabled, so the bitmap is built
        // between enabling and disabling it.
        frameLayout.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(frameLayout.getDrawingCache());
        frameLayout.setDrawingCacheEnabled(false);
        File file = new File(getCacheDir(), "pip_" + Constants.fileNameSuffix + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed write the editor is not opened and this screen stays as it is.
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }
}
