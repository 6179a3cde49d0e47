/*
 * Lets a vertical drag either move the image inside the view or resize the view, depending on
 * modes set from outside. With matrix mode on, the drag translates currentMatrix from the matrix
 * saved at ACTION_DOWN and clamps it with applyDragLimit. updateViewHeight then folds that offset
 * into a new layout height and new outline and clip bounds, resetting the matrix where it applies.
 * With matrix mode off and bottom dragging on, the drag changes the layout height directly. Height
 * and matrix changes are reported through MatrixChangeListener; only the two-argument constructor
 * registers the touch listener.
 */
package com.pelnono.hugou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class MatrixImageView extends AppCompatImageView implements View.OnTouchListener {
    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    public MatrixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The touch states: lifting a second finger sets NONE, which ends the drag until the next
     * ACTION_DOWN.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private int touchState = NONE;

    /**
     * downPoint is where the gesture began, and savedMatrix is the image matrix at that moment.
     * currentMatrix is rebuilt from savedMatrix on each move, so offsets are measured from the
     * start of the gesture, not from the last event.
     */
    private PointF downPoint = new PointF();
    private Matrix currentMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix tempMatrix = new Matrix();

    /**
     * imageHeight is the last height this view set, and 0 until then. maxHeight caps growth in the
     * resize branch when it is above 0. Both are set together in updateViewHeight and
     * setViewLayout2.
     */
    private int imageHeight;
    private int maxHeight;
    /**
     * These flags choose which edge a drag adjusts: they change the clamping in applyDragLimit,
     * the height rule in updateViewHeight, and whether the resize branch runs.
     */
    private boolean dragTop;
    private boolean dragBottom;

    private MatrixChangeListener changeListener;
    private boolean matrixMode = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //多点触摸属性
        int fingerCount = event.getPointerCount();
        // Averages all pointer positions; when the number of fingers changes, the average is
        // stored as the new center.
        float x = 0, y = 0;
        //对每一个触摸点位置求和
        for (int i = 0; i < fingerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /=  fingerCount;
        y /=  fingerCount;
        if (fingerCount !=  pointerCount) {
            //多点触摸数量变化(多指操作手指落下或抬起)
            pointerChanged = false;
            centerX = x;
            centerY = y;
        }
        pointerCount =  fingerCount;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchState = DRAG;
                touchReleased = false;
                savedMatrix.set(getImageMatrix());
                downPoint.set(event.getX(), event.getY());
                // The MATRIX scale type is needed for setImageMatrix calls in later events to take
                // effect.
                ensureMatrixScaleType();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (touchState == DRAG) {
                    // Only vertical movement is applied; dx stays 0.
                    float dx = 0f;
                    float dy = event.getY() - downPoint.y;
                    if(matrixMode) {
                        currentMatrix.set(savedMatrix);
                        currentMatrix.postTranslate(dx, dy);
                        // The order is translate, then clamp: applyDragLimit reads the already
                        // translated currentMatrix.
                        applyDragLimit(dy);
                        // With top dragging, the result is applied and the height is recomputed on
                        // every move. With only bottom dragging, it is applied after the switch
                        // and the height is recomputed on release.
                        if (dragTop) {
                            setImageMatrix(currentMatrix);
                            updateViewHeight();
                        }
                    }else {
                        if (dragBottom) {
                            ViewGroup.LayoutParams lp = getLayoutParams();
                            // Resize mode starts from the stored height, or from the drawable
                            // height if none has been set yet.
                            int h = getCurrentImageHeight();
                            // Finger moved down: the height shrinks by the full distance, with 50
                            // as the floor when it would reach 0 or below. Example: 600 with a dy
                            // of 100 gives 500.
                            if(dy>0){
                                h = h - (int) dy;
                                if(h <= 0){
                                    h = 50;
                                }
                            } else {
                                // Finger moved up or not at all: the current height grows by a
                                // twentieth of the distance, cast before dividing, and is capped
                                // at maxHeight. Example: a height of 500 with a dy of -100 gives
                                // 500 - (-5) = 505, and each further move event adds again because
                                // it starts from getHeight().
                                h = getHeight() - (int) dy / 20;
                                if(maxHeight > 0 && h >= maxHeight){
                                    h = maxHeight;
                                }
                            }
                            lp.height = h;
                            setLayoutParams(lp);
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
                touchState = NONE;
                break;
            case MotionEvent.ACTION_UP:
                touchReleased = true;
                // On release, adjustTranslation changes currentMatrix; the change shows only if it
                // is applied below.
                adjustTranslation();
                break;
            default:
                break;
        }
        if(matrixMode&& dragBottom){
            setImageMatrix(currentMatrix);
            if(touchReleased){
                updateViewHeight();
            }
        }
        // In resize mode, the final height is stored and reported on release, together with the
        // view's current image matrix.
        if(touchReleased && dragBottom&& !matrixMode){
            if(changeListener!=null){
                imageHeight = getHeight();
                changeListener.onHeightChanged(imageHeight);
                Matrix matrix = getImageMatrix();
                changeListener.onMatrixChanged(matrix);
            }
        }
        return true;
    }

    /**
     * Pulls the vertical translation back so its size is at most the view height minus 50, and
     * both cases on each side end at that same value. It reads the view's image matrix but edits
     * currentMatrix, so the two are expected to hold the same translation. Example: a height of
     * 400 with a translateY of -380 leaves 20 visible, below 50, so it moves down 30 to -350; a
     * translateY of 420 moves by 400 - 420 - 50 = -70 to 350.
     */
    private void adjustTranslation() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        float translateY = values[Matrix.MTRANS_Y];
        if(translateY < 0 &&(getHeight() + translateY) <= 0){
            float adjustY = Math.abs(getHeight() + translateY) + 50;//距离顶部50像素位置
            currentMatrix.postTranslate(0, adjustY);//向下移动
        }else if(translateY < 0 &&(getHeight() + translateY) < 50) {
            float adjustY = 50 - (getHeight() + translateY);//距离顶部50像素位置
            currentMatrix.postTranslate(0, adjustY);//向下移动
        }else if(translateY > 0 &&(getHeight() - translateY) <= 0){
            float adjustY = -(translateY - getHeight()) - 50;
            currentMatrix.postTranslate(0, adjustY);//向上移动
        }else if(translateY > 0 &&(getHeight() - translateY) < 50){
            float adjustY = getHeight() - translateY - 50;
            currentMatrix.postTranslate(0, adjustY);//向上移动
        }

    }

    private float centerX;
    private float centerY;
    private int pointerCount;//多点触摸多少个手指
    private boolean touchReleased = false;
    private boolean pointerChanged;

    private void ensureMatrixScaleType() {
        if (getScaleType() != ImageView.ScaleType.MATRIX) {
            setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    public void setDargTop(boolean dargTop) {
        this.dragTop = dargTop;
    }

    public void setDragBottom(boolean dragBottom) {
        this.dragBottom = dragBottom;
    }

    private float getTransDy() {
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * Folds the current vertical offset into the view height, using the image top from the
     * drawable bounds mapped through currentMatrix. With the top at 0 or below it, top dragging
     * gives drawable height plus top, or bottom dragging subtracts top from the stored height, and
     * the matrix is reset. With the top above the view, bottom dragging grows the height by the
     * offset and resets the matrix. Top-only dragging gives drawable height plus top and keeps the
     * matrix. Example: a drawable of 800 with a top of -100 under top dragging gives 700.
     */
    @SuppressLint("NewApi")
    private void updateViewHeight() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        RectF rectF = getMatrixRect();
        float top = rectF.top;
        int h = getCurrentImageHeight();
        if (top >= 0) {
            if (dragTop) {
                h = (int) (getDrawableHeight() + top);
            } else {
                if (dragBottom) {
                    h = (int) (h - top);
                }
            }
            // Resetting to identity draws the image from the top-left again, so the offset is now
            // held by the new height.
            currentMatrix.setValues(getDefaultVaues());
            setImageMatrix(currentMatrix);
            final int outlineHeight = h;
            // The clip bounds limit drawing to the mapped image width by h from the top-left, and
            // the outline is given the same height.
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, getWidth(), outlineHeight);
                }
            });
            Rect dstRect = new Rect();
            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = (int) getMatrixRect().width();
            dstRect.bottom = h;
            setClipBounds(dstRect);
        } else {
            if (dragBottom) {
                int tempHeight = h;
                h = tempHeight - (int) getMatrixRect().top;
                currentMatrix.setValues(getDefaultVaues());
                setImageMatrix(currentMatrix);
            } else {
                if (dragTop) {
                    h = (int) (getDrawableHeight() + top);
                }
            }
            Rect dstRect = new Rect();
            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = (int) getMatrixRect().width();
            dstRect.bottom = h;
            setClipBounds(dstRect);
        }
        // The new height becomes both the stored height and the cap for later resizing.
        lp.height = h;
        setLayoutParams(lp);
        imageHeight = h;
        maxHeight = imageHeight;
        if(changeListener!=null){
            changeListener.onHeightChanged(h);
            // The reported matrix is a translation by the mapped bottom minus the drawable height.
            // It is 0 after a reset, and the top offset when the matrix was kept; for example, a
            // drawable of 800 with a top of -100 reports -100.
            Matrix matrix = new Matrix();
            matrix.postTranslate(0, getMatrixRect().bottom - getDrawableHeight());
            changeListener.onMatrixChanged(matrix);
        }
    }

    /**
     * Sets the view to a given height, or to the drawable height when the height is 0. It applies
     * the same matrix reset and clipping as updateViewHeight, but does not notify the listener.
     */
    @SuppressLint("NewApi")
    private void setViewLayout2(int height){
        ViewGroup.LayoutParams lp = getLayoutParams();
        if(height == 0){
            height = getDrawableHeight();
        }

        RectF rectF = getMatrixRect();
        float top = rectF.top;
        if(top >= 0) {
            currentMatrix.setValues(getDefaultVaues());
            setImageMatrix(currentMatrix);
            final int outlineHeight = height;
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRect(0, 0, getWidth(), outlineHeight);
                }
            });
            Rect dstRect = new Rect();
            dstRect.left = 0;
            dstRect.top =  0;
            dstRect.right = (int) getMatrixRect().width();
            dstRect.bottom = height;
            setClipBounds(dstRect);
        }else {
            Rect dstRect = new Rect();
            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = (int) getMatrixRect().width();
            dstRect.bottom = height;
            setClipBounds(dstRect);
        }
        lp.height = height;
        setLayoutParams(lp);
        imageHeight = height;
        maxHeight = imageHeight;
    }
    /**
     * Maps the drawable's intrinsic bounds through currentMatrix rather than the matrix the view
     * draws with; with no drawable, the rect stays empty at the origin.
     */
    private RectF getMatrixRect() {
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if(drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            currentMatrix.mapRect(rectF);
        }
        return rectF;
    }

    private int getCurrentImageHeight() {
        // 0 means no height has been set yet, so the drawable's intrinsic height is used instead.
        return imageHeight== 0? getDrawableHeight():imageHeight;
    }

    private  int getDrawableHeight(){
        Drawable drawable = getDrawable();
        if(drawable!=null) {
            return drawable.getIntrinsicHeight();
        } else {
            // Without a drawable, the view's own height is returned.
            return getHeight();
        }
    }

    /**
     * Clamps after a translation. With top dragging, an image top below the view's top edge is
     * moved back up to 0. With bottom dragging, a bottom above the view's bottom edge is moved
     * down to that edge. If both apply, the bottom correction wins because it is assigned last.
     * Example: a top of 30 gives a shift of -30.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyDragLimit(float dy) {
        RectF rectF = getMatrixRect();
        float height = getHeight();
        float deltaY = 0;
        if(rectF.top > 0 && dragTop){
            deltaY = -rectF.top;
        }
        if(rectF.bottom < height && dragBottom){
            deltaY = height - rectF.bottom;
        }
        currentMatrix.postTranslate(0, deltaY);
    }

    /**
     * Identity matrix values in row-major order.
     */
    private float[] getDefaultVaues() {
        return  new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};
    }

    /**
     * true selects matrix mode in onTouch; false together with bottom dragging selects direct
     * resizing.
     */
    public void setMatrix(boolean b) {
        this.matrixMode = b;
    }

    public void setChangeListener(MatrixChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * onHeightChanged receives the new height in pixels, and onMatrixChanged receives a matrix
     * holding the image offset.
     */
    public  interface MatrixChangeListener{
        void onHeightChanged(int height);
        void onMatrixChanged(Matrix matrix);
    }
}
