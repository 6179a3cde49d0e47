// Stand-in for Sketch's display options: the bitmap config and gif flag given to an image view.
package me.panpf.sketch.request;

import android.graphics.Bitmap;

public class DisplayOptions {
    private Bitmap.Config bitmapConfig;
    private boolean decodeGifImage;

    public DisplayOptions setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
        return this;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }
}
