// Stand-in for Sketch's display options: the bitmap config, gif flag, largest size and processor given to an image view.
package me.panpf.sketch.request;

import me.panpf.sketch.process.ImageProcessor;

import android.graphics.Bitmap;

public class DisplayOptions {
    private Bitmap.Config bitmapConfig;
    private boolean decodeGifImage;
    private int maxWidth;
    private int maxHeight;
    private ImageProcessor processor;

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

    public DisplayOptions setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public DisplayOptions setProcessor(ImageProcessor processor) {
        this.processor = processor;
        return this;
    }

    public ImageProcessor getProcessor() {
        return processor;
    }
}
