package com.pelnono.thirdlib.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.RectF;
import android.view.View;

import com.pelnono.thirdlib.ucrop.callback.OverlayViewChangeListener;

/**
 * The crop frame over the image: it covers the whole view and tells its listener the crop rect
 * whenever its size is laid out.
 */
public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private OverlayViewChangeListener listener;
    private boolean freestyleCropEnabled;
    private boolean dragFrame;
    private boolean showCropGrid = true;
    private boolean showCropFrame = true;
    private boolean circleDimmedLayer;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
    }

    public void setDragFrame(boolean drag) {
        dragFrame = drag;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropViewRect() {
        return cropViewRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropViewRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        if (listener != null) listener.onCropRectUpdated(new RectF(cropViewRect));
    }
}
