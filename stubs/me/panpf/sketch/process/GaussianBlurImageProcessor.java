// Stand-in for Sketch's blur processor: blurs by shrinking and growing the bitmap, then lays a colour over it.
package me.panpf.sketch.process;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class GaussianBlurImageProcessor implements ImageProcessor {
    private final int radius;
    private final int layerColor;

    private GaussianBlurImageProcessor(int radius, int layerColor) {
        this.radius = radius;
        this.layerColor = layerColor;
    }

    public static GaussianBlurImageProcessor make(int radius, int layerColor) {
        return new GaussianBlurImageProcessor(radius, layerColor);
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int factor = Math.max(1, radius / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor),
                Math.max(1, bitmap.getHeight() / factor), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(blurred).drawColor(layerColor);
        return blurred;
    }
}
