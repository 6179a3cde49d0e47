/*
 * Adds a measure pass to the rounded-corner clip of its parent and sends a height to an optional
 * callback. The callback fires on every measure pass that has a drawable. Callers register it
 * through setCommonCallBack. Without a drawable, measuring falls back to the superclass and no
 * callback fires.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.pelnono.hugou.callback.ResultCallback;

/**
 * Measures itself as a square of the given width and reports the height the image
 * needs at that width (at least its intrinsic height).
 */
public class ResizableImageView extends RectangleImageView {

    ResultCallback<Integer> sizeCallBack;

    public void setCommonCallBack(ResultCallback<Integer> commonCallBack) {
        this.sizeCallBack=commonCallBack;
    }

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Keeps the drawable's aspect ratio at the given width, rounded up: a 200x100 drawable
            // at width 300 gives 150.
            double height = Math.ceil((double) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            // Both dimensions use the width, so the view stays square whatever height was
            // computed.
            setMeasuredDimension(width,width);
            if(sizeCallBack!=null){
                // The larger of the scaled and intrinsic heights is reported: the same 200x100
                // drawable at width 100 scales to 50, so 100 is sent.
                if(height>d.getIntrinsicHeight())
                sizeCallBack.callBack((int)height);
                else
                sizeCallBack.callBack(d.getIntrinsicHeight());
            }
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
