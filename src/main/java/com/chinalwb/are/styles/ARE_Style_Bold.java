package com.chinalwb.are.styles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_Style_Bold extends ARE_ABS_Style<StyleSpan> {
    public ARE_Style_Bold(Context context) {
    }

    @Override
    protected StyleSpan newSpan() {
        return new StyleSpan(Typeface.BOLD);
    }

    @Override
    protected Class<StyleSpan> spanClass() {
        return StyleSpan.class;
    }

    @Override
    protected boolean isOwnSpan(StyleSpan span) {
        return span.getStyle() == Typeface.BOLD;
    }
}
