package com.chinalwb.are.styles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_Style_Italic extends ARE_ABS_Style<StyleSpan> {
    public ARE_Style_Italic(Context context) {
    }

    @Override
    protected StyleSpan newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected Class<StyleSpan> spanClass() {
        return StyleSpan.class;
    }

    @Override
    protected boolean isOwnSpan(StyleSpan span) {
        return span.getStyle() == Typeface.ITALIC;
    }
}
