// Stand-in for the sticker library's TextSticker (not served here): one line of text in a typeface
// and colour, over an optional background drawable.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable background;
    private String text = "";

    public TextSticker(Context context, Drawable background) {
        this.background = background;
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.BLACK);
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        return this;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /**
     * Width and height come from the measured text on a single line. The library's TextSticker
     * takes its background drawable's size and lays the text out to fit inside it.
     */
    @Override
    public int getWidth() {
        return (int) Math.ceil(paint.measureText(text));
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil(paint.descent() - paint.ascent());
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
            background.draw(canvas);
        }
        canvas.drawText(text, 0, -paint.ascent(), paint);
    }
}
