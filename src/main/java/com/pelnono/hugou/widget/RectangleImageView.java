/*
 * Clips the image to a rounded rectangle the size of the whole view, then lets the normal image
 * drawing run inside it. Every corner uses the same 6 dp radius.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

public class RectangleImageView extends android.support.v7.widget.AppCompatImageView {
    public RectangleImageView(Context context) {
        super(context);
    }

    public RectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int cornerRadius = SizeUtils.dp2px(6);
    //分别对应左上，右上，右下，左下
    private float[] cornerRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        path.addRoundRect(new RectF(0, 0, w, h), cornerRadii, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image pixels are cut to the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
