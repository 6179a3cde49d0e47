package com.pelnono.hugou.albumpicker.callback;

/** A tap on a preview page: shows or hides the screen's bars, answering their visibility. */
public interface AlbumPreviewCallback {
    int viewShowOrVisible(boolean visible);
}
