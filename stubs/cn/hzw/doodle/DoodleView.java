// Stands in for the doodle editor library's view (cn.hzw.doodle, not served): shows an image fitted in the view, zoomed and moved by touch, with the strokes, shapes and texts drawn on it on a plain Canvas; undo and redo, and save draws them into a copy of the image.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleShape;

@SuppressLint("ViewConstructor")
public class DoodleView extends View implements IDoodle {

    /** The zoom the doodle starts at; views placed over it note it with their position. */
    public static final float defaultSize = 1f;

    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<IDoodleItem> items = new ArrayList<>();
    private final List<IDoodleItem> undone = new ArrayList<>();
    /** The views laid over the image (the editor's tags). */
    private final List<RelativeLayout> tagTextMap = new ArrayList<>();
    private Bitmap mosaic;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private IDoodleShape shape = DoodleShape.HAND_WRITE;
    private float size = 10;
    private DoodleColor color = new DoodleColor(0xFF000000);
    private boolean editMode;
    private DoodleTouchDetector touchDetector;
    private float minScale = 0.25f;
    private float maxScale = 5;
    /** The image's scale that fits it in the view, and its left and top edge there. */
    private float fitScale = 1;
    private float fitLeft;
    private float fitTop;
    /** The zoom over the fitted image and the move of the image from its fitted place. */
    private float zoom = 1;
    private float moveX;
    private float moveY;
    private boolean ready;

    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public List<RelativeLayout> getTagTextMap() {
        return tagTextMap;
    }

    /** In edit mode a drag moves the zoomed image and draws no stroke; taps still place and select items. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
        setDoodleScale(zoom, getWidth() / 2f, getHeight() / 2f);
    }

    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
        setDoodleScale(zoom, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms to the scale (kept between the least and the most), the image point under the pivot staying there. */
    public void setDoodleScale(float scale, float pivotX, float pivotY) {
        float x = toX(pivotX);
        float y = toY(pivotY);
        zoom = Math.max(minScale, Math.min(maxScale, scale));
        moveX += pivotX - toTouchX(x);
        moveY += pivotY - toTouchY(y);
        refresh();
    }

    public float getDoodleScale() {
        return zoom;
    }

    /** Moves the image by a distance on screen. */
    public void moveBy(float dx, float dy) {
        moveX += dx;
        moveY += dy;
        refresh();
    }

    public void setDefaultTouchDetector(DoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    /** The scale of the image on screen. */
    public float getAllScale() {
        return fitScale * zoom;
    }

    /** The image x under a view x. */
    public float toX(float touchX) {
        return (touchX - fitLeft - moveX) / getAllScale();
    }

    public float toY(float touchY) {
        return (touchY - fitTop - moveY) / getAllScale();
    }

    /** The view x over an image x. */
    public float toTouchX(float x) {
        return x * getAllScale() + fitLeft + moveX;
    }

    public float toTouchY(float y) {
        return y * getAllScale() + fitTop + moveY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        fitLeft = (w - bitmap.getWidth() * fitScale) / 2;
        fitTop = (h - bitmap.getHeight() * fitScale) / 2;
        zoom = 1;
        moveX = 0;
        moveY = 0;
        if (!ready && w > 0 && h > 0) {
            ready = true;
            post(() -> listener.onReady(this));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector == null) {
            return super.onTouchEvent(event);
        }
        return touchDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(fitLeft + moveX, fitTop + moveY);
        canvas.scale(getAllScale(), getAllScale());
        drawImage(canvas);
        canvas.restore();
    }

    private void drawImage(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (IDoodleItem item : items) {
            item.draw(canvas);
        }
    }

    /** Draws the image with its items into a copy of it and hands that to the listener. */
    public void save() {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawImage(new Canvas(out));
        listener.onSaved(this, out, this::refresh);
    }

    /**
     * The paint of a stroke with the current pen: the brush in the colour, the marker half
     * transparent and wider, the mosaic in coarse blocks of the image and the eraser in the image
     * itself, so that it wipes what was drawn over it.
     */
    Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        if (pen == DoodlePen.MARK) {
            paint.setColor((color.getColor() & 0x00FFFFFF) | 0x80000000);
            paint.setStrokeWidth(size * 2);
        } else if (pen == DoodlePen.MOSAIC) {
            paint.setShader(new BitmapShader(mosaic(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(size * 3);
        } else if (pen == DoodlePen.ERASER) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(size * 2);
        } else {
            paint.setColor(color.getColor());
        }
        return paint;
    }

    /** Adds a drawn stroke as an item. */
    void addStroke(Path path) {
        addItem(new DoodlePath(path, strokePaint()));
    }

    private Bitmap mosaic() {
        if (mosaic == null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 16), Math.max(1, h / 16), false);
            mosaic = Bitmap.createScaledBitmap(small, w, h, false);
        }
        return mosaic;
    }

    /** The items, the last drawn last. */
    List<IDoodleItem> items() {
        return items;
    }

    @Override
    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public IDoodlePen getPen() {
        return pen;
    }

    @Override
    public void setShape(IDoodleShape shape) {
        this.shape = shape;
    }

    @Override
    public IDoodleShape getShape() {
        return shape;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setColor(DoodleColor color) {
        this.color = color;
    }

    @Override
    public DoodleColor getColor() {
        return color;
    }

    /** Adds the item; the undone items can no longer be put back. */
    @Override
    public void addItem(IDoodleItem item) {
        items.add(item);
        undone.clear();
        refresh();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getRedoItemCount() {
        return undone.size();
    }

    @Override
    public boolean undo() {
        if (items.isEmpty()) {
            return false;
        }
        undone.add(items.remove(items.size() - 1));
        refresh();
        return true;
    }

    @Override
    public boolean redo(int count) {
        int n = Math.min(count, undone.size());
        for (int i = 0; i < n; i++) {
            items.add(undone.remove(undone.size() - 1));
        }
        refresh();
        return n > 0;
    }

    @Override
    public void clear() {
        items.clear();
        undone.clear();
        refresh();
    }

    @Override
    public void refresh() {
        invalidate();
    }
}
