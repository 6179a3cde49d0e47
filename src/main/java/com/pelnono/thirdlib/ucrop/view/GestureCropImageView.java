package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

/**
 * The image under the crop frame: cuts out the part of the bitmap that the crop rect covers and
 * writes it to the output uri.
 */
public class GestureCropImageView extends TransformImageView {
    private final RectF cropRect = new RectF();
    private int doubleTapScaleSteps = 5;
    private boolean rotateEnabled = true;
    private boolean scaleEnabled = true;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDoubleTapScaleSteps() {
        return doubleTapScaleSteps;
    }

    public void setDoubleTapScaleSteps(int steps) {
        doubleTapScaleSteps = steps;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setCropRect(RectF rect) {
        cropRect.set(rect);
    }

    /** The width to height ratio of what the crop keeps: the crop rect's, else the whole bitmap's. */
    public float getTargetAspectRatio() {
        if (!cropRect.isEmpty()) return cropRect.width() / cropRect.height();
        return bitmap == null || bitmap.getHeight() == 0 ? 0f : (float) bitmap.getWidth() / bitmap.getHeight();
    }

    /** The crop rect in bitmap pixels; the whole bitmap when no rect is set or the view has no size. */
    Rect bitmapRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (cropRect.isEmpty() || getWidth() == 0 || getHeight() == 0) return new Rect(0, 0, w, h);
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF mapped = new RectF(cropRect);
        inverse.mapRect(mapped);
        int left = Math.max(0, Math.round(mapped.left));
        int top = Math.max(0, Math.round(mapped.top));
        int right = Math.min(w, Math.round(mapped.right));
        int bottom = Math.min(h, Math.round(mapped.bottom));
        if (right <= left || bottom <= top) return new Rect(0, 0, w, h);
        return new Rect(left, top, right - left, bottom - top);
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            callback.onCropFailure(new IllegalStateException("no image loaded"));
            return;
        }
        Rect r = bitmapRect();
        Bitmap source = bitmap;
        new Thread(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(source, r.x, r.y, r.w, r.h);
                try (OutputStream out = getContext().getContentResolver().openOutputStream(imageOutputUri)) {
                    cropped.compress(format, quality, out);
                }
                main.post(() -> callback.onBitmapCropped(imageOutputUri, r.x, r.y, r.w, r.h));
            } catch (Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }

    static final class Rect {
        final int x;
        final int y;
        final int w;
        final int h;

        Rect(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }
}
