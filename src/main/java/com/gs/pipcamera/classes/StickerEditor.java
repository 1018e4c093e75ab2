package com.gs.pipcamera.classes;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * The editor's stickers: adds text and drawable stickers to the StickerView and tracks the selected one.
 */
public class StickerEditor {
    private final Activity activity;
    private final StickerView stickerView;

    public StickerEditor(Activity activity, StickerView stickerView) {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    /** Stickers can be tapped to select them and dragged. */
    public void setUp() {
        stickerView.setLocked(false);
    }

    /** Dragged stickers stay on the picture. */
    public void completeSetUp() {
        stickerView.setConstrained(true);
    }

    public void addTextSticker(String text, Drawable background) {
        stickerView.addSticker(new TextSticker(activity, background).setText(text));
    }

    public void addDrawableSticker(Drawable drawable) {
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    /** The sticker last tapped or added; null when none is selected. */
    public Sticker getSelectedSticker() {
        return stickerView.getCurrentSticker();
    }

    public void updateSticker(Sticker sticker) {
        stickerView.invalidate();
    }

    /** Clears the selection, so that no selection border is captured. */
    public void prepareForSave() {
        stickerView.select(null);
    }
}
