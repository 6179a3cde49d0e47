package com.chinalwb.are.styles;

import android.content.Context;
import android.text.style.UnderlineSpan;

public class ARE_Style_Underline extends ARE_ABS_Style<UnderlineSpan> {
    public ARE_Style_Underline(Context context) {
    }

    @Override
    protected UnderlineSpan newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected Class<UnderlineSpan> spanClass() {
        return UnderlineSpan.class;
    }
}
