/*
 * Image view that paints a solid coloured circle as its background, with a drop shadow. From
 * Lollipop on, the circle is a plain oval ShapeDrawable and the shadow comes from a 4 dp
 * elevation. Below that, a ShadowOvalShape draws a gradient disc plus an inset filled circle whose
 * paint carries a shadow layer, and the view pads itself and grows its measured size by
 * shadowRadius on every side to leave room for it. Animation start and end are also passed on to
 * an optional listener.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

class ShadowImageView extends ImageView {

    private boolean supportsElevation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Shadow blur radius in pixels, 3.5 dp, so 7 at density 2. On older API levels it sets the
     * padding, the extra measured size and the inset of the inner circle.
     */
    int shadowRadius;
    private Animation.AnimationListener animationListener;

    ShadowImageView(Context context, int color) {
        super(context);
        ShapeDrawable shape;
        float density = getContext().getResources().getDisplayMetrics().density;
        // Offsets in pixels for the shadow layer; at density 2 the shadow drops 3 px downward and
        // none sideways.
        int yOffset = (int) (1.75f * density);
        int xOffset = (int) (0.0f * density);
        shadowRadius = (int) (3.5f * density);


        if (supportsElevation()) {
            shape = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4 * density);
        } else {
            ShadowOvalShape oval = new ShadowOvalShape(shadowRadius);
            shape = new ShapeDrawable(oval);
            // On these API levels shadow layers on shape drawing are rendered only in software, so
            // the view switches its layer type before the shadow layer is set.
            setLayerType(View.LAYER_TYPE_SOFTWARE, shape.getPaint());
            shape.getPaint().setShadowLayer(shadowRadius, xOffset, yOffset, 503316480);
            int padding = shadowRadius;
            setPadding(padding, padding, padding, padding);
        }

        shape.getPaint().setColor(color);
        ViewCompat.setBackground(this, shape);

    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null)
            animationListener.onAnimationEnd(getAnimation());
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null)
            animationListener.onAnimationStart(getAnimation());
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adds twice the shadow radius to each dimension, on older API levels only; with a 7 px
        // radius a 40 px image measures 54 px.
        if (!supportsElevation())
            setMeasuredDimension(getMeasuredWidth() + (shadowRadius * 2), getMeasuredHeight() + (shadowRadius * 2));
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolours the existing circle instead of replacing the background. If the background is
        // not a ShapeDrawable the call does nothing, and the superclass method is never called.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private class ShadowOvalShape extends OvalShape {
        private RadialGradient gradient;
        private Paint shadowPaint = new Paint();

        ShadowOvalShape(int shadowRadius) {
            // Writes the outer view's field, so the view and the shape share one radius.
            ShadowImageView.this.shadowRadius = shadowRadius;
            // rect() is still empty when the shape is built, so this first gradient is centred at
            // 0; onResize replaces it once the drawable has a size.
            updateGradient((int) rect().width());
        }

        private void updateGradient(int size) {
            gradient = new RadialGradient((float) (size / 2), (float) (size / 2), ShadowImageView.this.shadowRadius,
                    new int[]{1023410176, 0}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            int viewWidth = ShadowImageView.this.getWidth();
            int viewHeight = ShadowImageView.this.getHeight();
            // Sizes come from the view, not from the shape bounds, and use integer halves. For a
            // 100 px wide view with a 7 px shadow radius, the gradient disc has radius 50 and the
            // filled circle radius 43, which leaves a ring for the shadow.
            canvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), (float) ((viewWidth / 2)
            ), shadowPaint);
            canvas.drawCircle((float) (viewWidth / 2), (float) (viewHeight / 2), (float) ((viewWidth / 2 - shadowRadius
            )), paint);
        }


        @Override
        protected void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }

}
