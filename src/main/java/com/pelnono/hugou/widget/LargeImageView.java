/*
 * Shows a vertical stack of image rows, one inflated per ImageData, each holding a
 * MatrixImageView. Bitmaps load asynchronously through Glide into a target that remembers its row
 * index. The bitmap and the screen width are passed to ImageUtils2.compress, and the result is set
 * on that row's image. The view intercepts every touch and handles it in its own onTouch, which
 * acts only on the second row: a downward drag moves that row's image matrix and makes the row
 * taller, and an upward drag offsets the image view.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ImageData;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.ImageUtils2;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LargeImageView extends LinearLayoutCompat implements View.OnTouchListener {
    public interface BitmapUpdateListener {
        void update(int pos, Bitmap bit);
    }

    /**
     * A Glide target that carries its row index, so results arriving in any order reach the row
     * they were requested for.
     */
    private class PositionedImageTarget extends SimpleTarget {

        private int position;
        private BitmapUpdateListener callback;

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            applyBitmap((Bitmap) resource, transition);
        }

        public PositionedImageTarget(int pos_, BitmapUpdateListener updateBitmap_) {
            this.position = pos_;
            this.callback = updateBitmap_;
        }

        /**
         * Passes the bitmap and the screen width to ImageUtils2.compress and reports the result
         * with the stored position; with no callback set, nothing is reported.
         */
        public void applyBitmap(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            if (callback != null) {
                callback.update(position, ImageUtils2.compress(bitmap, DensityUtils.getScreenWidth(getContext())));
            }
        }
    }

    /**
     * Holds a copy of the list passed to setData; row i of the layout is filled from entry i.
     */
    private List<ImageData> imageList = new ArrayList<>();
    /**
     * matrix is only ever post-translated, so downward drag offsets add up across gestures;
     * savedMatrix receives the image matrix at each ACTION_DOWN.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    public LargeImageView(Context context) {
        super(context);
        init();
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setOnTouchListener(this);
    }

    public void setData(List<ImageData> list) {
        imageList.clear();
        imageList.addAll(list);
        // Each row is added as a child and given its own target with position i; setItemBitmap
        // uses that position as a child index, so each row's index must equal its child index.
        for (int i = 0; i < list.size(); i++) {
            ImageData model = imageList.get(i);
            // Inflating with a null parent drops the row root's layout attributes, and addView
            // then gives the row the container's default layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_large_image, null);
            // Rows are made non-focusable and non-clickable so they do not take touches for
            // themselves.
            view.setFocusable(false);
            view.setClickable(false);
            MatrixImageView imageView = view.findViewById(R.id.iv_item_image);
            addView(view);
            PositionedImageTarget target = new PositionedImageTarget(i, (positt, bit) -> setItemBitmap(positt, bit));
            // Loads the file path as a bitmap, with the load tied to this view's Context through
            // Glide.with.
            com.bumptech.glide.Glide.with(getContext()).asBitmap().load(model.getFilePath()).into(target);
        }
    }

    private void setItemBitmap(int pos, Bitmap bit) {
        View view = getChildAt(pos);
        MatrixImageView imageView = view.findViewById(R.id.iv_item_image);
        imageView.setImageBitmap(bit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private VelocityTracker velocityTracker;
    private float lastTouchY;

    /**
     * Stops ancestors from intercepting the gesture. Returning true sends every event, including
     * those over child rows, to this view and its onTouch listener.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Acts only on child 1, the second row; with fewer rows the touch is taken and nothing moves.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View view = getChildAt(1);
        if (view == null) return true;
        MatrixImageView imageView = view.findViewById(R.id.iv_item_image);
        // The MATRIX scale type is set on every event so that the setImageMatrix call below takes
        // effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        view.getHeight();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = event.getY();
                // Saves the starting image matrix, and creates the velocity tracker or resets it
                // for a new gesture.
                savedMatrix.set(imageView.getImageMatrix());
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(event);
                // Velocity is computed in pixels per second (units of 1000 ms).
                velocityTracker.computeCurrentVelocity(1000);
                // distanceY is measured from lastTouchY, which is updated only when a move exceeds
                // 2 pixels, so small moves add up until they cross that threshold. Example: moving
                // from 100 to 101 does nothing; moving on to 103 acts on the full 3 pixels.
                float distanceY = event.getY()- lastTouchY;
                //向下移动
                if(distanceY>0&& Math.abs(distanceY)>2) {
                    lastTouchY = event.getY();
                    // Downward: the image content moves down by the distance and the row's height
                    // grows by the same amount. Example: a row height of 400 with a distanceY of
                    // 10 becomes 410 after requestLayout.
                    matrix.postTranslate(0, distanceY);
                    imageView.setImageMatrix(matrix);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = (int) (view.getHeight()+distanceY);
                    requestLayout();
                    return true;
                }else if(distanceY<0&& Math.abs(distanceY)>2){//向上移动
                    lastTouchY = event.getY();
                    // Upward: the image view itself is shifted inside the row, while the row
                    // height and matrix stay as they are.
                    imageView.offsetTopAndBottom((int) (distanceY));
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                // On release, shows the image view's position and size as a toast, then frees the
                // tracker.
                ToastUtils.show("getY===" + imageView.getY() + "getToP==" + imageView.getTop() + "Height===" + imageView.getHeight());
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns the tracker to its pool and clears the field, so the next ACTION_DOWN obtains a
     * fresh one.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
