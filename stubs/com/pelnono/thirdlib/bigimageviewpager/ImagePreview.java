// Stands in for bigimageviewpager's ImagePreview (thirdlib, not in the tree, not served): the big-image viewer's shared settings, which its callers only reset; nothing here sets them, so reset has nothing to put back.
package com.pelnono.thirdlib.bigimageviewpager;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
