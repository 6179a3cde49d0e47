package com.chinalwb.are.styles;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

/**
 * Text colour. A colour can be put aside to restore later; -1 means none is put aside.
 */
public class ARE_Style_FontColor extends ARE_ABS_Style<ForegroundColorSpan> {
    private int color = 0xFF000000;
    private int restoreColor = -1;

    public ARE_Style_FontColor(Context context) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getRestoreColor() {
        return restoreColor;
    }

    public void setRestoreColor(int restoreColor) {
        this.restoreColor = restoreColor;
    }

    @Override
    protected ForegroundColorSpan newSpan() {
        return new ForegroundColorSpan(color);
    }

    @Override
    protected ForegroundColorSpan copyOf(ForegroundColorSpan span) {
        return new ForegroundColorSpan(span.getForegroundColor());
    }

    @Override
    protected Class<ForegroundColorSpan> spanClass() {
        return ForegroundColorSpan.class;
    }
}
