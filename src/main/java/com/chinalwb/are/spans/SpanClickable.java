package com.chinalwb.are.spans;

import android.view.View;

/** A span of the editor that reacts to a tap on its text. */
public interface SpanClickable {
    void onClick(View widget);
}
