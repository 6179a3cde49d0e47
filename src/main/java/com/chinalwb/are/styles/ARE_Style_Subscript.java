package com.chinalwb.are.styles;

import android.content.Context;
import android.text.style.SubscriptSpan;

public class ARE_Style_Subscript extends ARE_ABS_Style<SubscriptSpan> {
    public ARE_Style_Subscript(Context context) {
    }

    @Override
    protected SubscriptSpan newSpan() {
        return new SubscriptSpan();
    }

    @Override
    protected Class<SubscriptSpan> spanClass() {
        return SubscriptSpan.class;
    }
}
