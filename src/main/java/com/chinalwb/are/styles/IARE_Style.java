package com.chinalwb.are.styles;

import android.text.Editable;
import android.widget.ImageView;

/** A style of the rich-text editor that can be switched on and applied to a range of text. */
public interface IARE_Style {
    ImageView getImageView();

    void setChecked(boolean checked);

    void applyStyle(Editable editable, int start, int end);
}
