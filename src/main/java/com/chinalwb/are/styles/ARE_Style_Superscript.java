package com.chinalwb.are.styles;

import android.content.Context;
import android.text.style.SuperscriptSpan;

public class ARE_Style_Superscript extends ARE_ABS_Style<SuperscriptSpan> {
    public ARE_Style_Superscript(Context context) {
    }

    @Override
    protected SuperscriptSpan newSpan() {
        return new SuperscriptSpan();
    }

    @Override
    protected Class<SuperscriptSpan> spanClass() {
        return SuperscriptSpan.class;
    }
}
