package com.chinalwb.are.styles;

import android.content.Context;
import android.text.style.StrikethroughSpan;

public class ARE_Style_Strikethrough extends ARE_ABS_Style<StrikethroughSpan> {
    public ARE_Style_Strikethrough(Context context) {
    }

    @Override
    protected StrikethroughSpan newSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected Class<StrikethroughSpan> spanClass() {
        return StrikethroughSpan.class;
    }
}
