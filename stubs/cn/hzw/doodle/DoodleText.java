// Stands in for the doodle editor library's text item (cn.hzw.doodle, not served): a line of text in a colour and size, its top left corner at a point of the image.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleText implements IDoodleSelectableItem {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private float x;
    private float y;
    private boolean selected;

    public DoodleText(IDoodle doodle, String text, float size, int color, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
        paint.setTextSize(size);
        paint.setColor(color);
    }

    /** The text. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, x, y + paint.getTextSize(), paint);
        if (selected) {
            Paint frame = new Paint();
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(0xFF888888);
            canvas.drawRect(x, y, x + paint.measureText(text), y + paint.getTextSize() * 1.2f, frame);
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
        return px >= x && px <= x + paint.measureText(text) && py >= y && py <= y + paint.getTextSize() * 1.2f;
    }
}
