// Stands in for the doodle editor library's shape item (cn.hzw.doodle, not served): a shape in the pen's colour and size, filled or hollow, centred on a point of the image; the subclass gives its outline.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;
import cn.hzw.doodle.core.IDoodleShape;

public abstract class DoodleShapeItem implements IDoodleSelectableItem {

    protected final IDoodle doodle;
    private final IDoodleShape shape;
    private final boolean fill;
    private final int color;
    /** Half the width of the box the shape fills: six pen sizes, at least 30 pixels. */
    protected final float half;
    private float x;
    private float y;
    private boolean selected;

    protected DoodleShapeItem(IDoodle doodle, float x, float y, boolean fill) {
        this.doodle = doodle;
        this.shape = doodle.getShape();
        this.fill = fill;
        this.color = doodle.getColor().getColor();
        this.half = Math.max(doodle.getSize() * 6, 30);
        this.x = x;
        this.y = y;
    }

    /** The outline in the box around (0, 0). */
    protected abstract void outline(Path path, RectF box);

    /** The box's height for its half width: the rectangle and the oval are wider than high. */
    protected float halfHeight() {
        return half;
    }

    /** The shape this item was made with. */
    public IDoodleShape getShape() {
        return shape;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(doodle.getSize() / 2, 2));
        Path path = new Path();
        outline(path, new RectF(-half, -halfHeight(), half, halfHeight()));
        path.offset(x, y);
        canvas.drawPath(path, paint);
        if (selected) {
            Paint frame = new Paint();
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(0xFF888888);
            canvas.drawRect(x - half, y - halfHeight(), x + half, y + halfHeight(), frame);
        }
    }

    @Override
    public float getLocationX() {
        return x;
    }

    @Override
    public float getLocationY() {
        return y;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean contains(float px, float py) {
        return Math.abs(px - x) <= half && Math.abs(py - y) <= halfHeight();
    }
}
