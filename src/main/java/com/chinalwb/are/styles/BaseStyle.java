package com.chinalwb.are.styles;

import android.widget.ImageView;

/** A style driven by a toolbar button, which it listens to. */
public abstract class BaseStyle implements IARE_Style {
    public abstract void bindClickListener(ImageView imageView);
}
