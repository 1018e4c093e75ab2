// Stand-in for the sticker library's StickerView (not served here): a FrameLayout that draws its
// stickers over its children, selects the one tapped (with a border) and moves it by drag.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint();
    private Sticker currentSticker;
    private boolean locked;
    private boolean constrained;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** A locked view ignores touches: nothing is selected or moved. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** A constrained view keeps dragged stickers inside its bounds. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker in the middle of the view and selects it. */
    public void addSticker(Sticker sticker) {
        sticker.left = (getWidth() - sticker.getWidth()) / 2f;
        sticker.top = (getHeight() - sticker.getHeight()) / 2f;
        stickers.add(sticker);
        select(sticker);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** Selects the sticker, or none with null. */
    public void select(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.translate(sticker.left, sticker.top);
            sticker.draw(canvas);
            if (sticker == currentSticker) {
                canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), borderPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Sticker tapped = null;
            for (Sticker sticker : stickers) {
                if (sticker.contains(event.getX(), event.getY())) {
                    tapped = sticker; // the last one drawn lies on top
                }
            }
            select(tapped);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && currentSticker != null) {
            currentSticker.left += event.getX() - lastX;
            currentSticker.top += event.getY() - lastY;
            if (constrained) {
                currentSticker.left = Math.max(0, Math.min(currentSticker.left, getWidth() - currentSticker.getWidth()));
                currentSticker.top = Math.max(0, Math.min(currentSticker.top, getHeight() - currentSticker.getHeight()));
            }
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
