package com.pelnono.scan;

/** What one analysed camera frame held: the decoded result and the frame's size in pixels. */
public class ScanResult<T> {
    private final T result;
    private final int imageWidth;
    private final int imageHeight;

    public ScanResult(T result, int imageWidth, int imageHeight) {
        this.result = result;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public T getResult() {
        return result;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }
}
