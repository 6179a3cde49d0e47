// Stands in for the doodle editor library's touch handling (cn.hzw.doodle, not served): a drag draws a stroke with a drawing pen, moves the selected item or, in edit mode, moves the image; a pinch zooms; with the text or shape pen a tap selects the item under it, or lets go of the selected one, or asks for a new item there.
package cn.hzw.doodle;

import android.graphics.Path;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.List;

import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodleSelectableItem;

public class DoodleOnTouchGestureListener extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    /** Told when a tap selects or lets go of an item, and when it asks for a new one. */
    public interface ISelectionListener {
        void onSelectedItem(IDoodle doodle, IDoodleSelectableItem selectableItem, boolean selected);

        void onCreateSelectableItem(IDoodle doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final ISelectionListener listener;
    private IDoodleSelectableItem selected;
    private Path stroke;
    private boolean dragging;

    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener listener) {
        this.doodle = doodle;
        this.listener = listener;
    }

    /** Selects the item (null: none), letting go of the one selected before. */
    public void setSelectedItem(IDoodleSelectableItem item) {
        if (selected != null && selected != item) {
            selected.setSelected(false);
        }
        selected = item;
        if (item != null) {
            item.setSelected(true);
        }
        doodle.refresh();
    }

    private boolean placesItems() {
        return doodle.getPen() == DoodlePen.TEXT || doodle.getPen() == DoodlePen.SHAPE;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        float x = doodle.toX(event.getX());
        float y = doodle.toY(event.getY());
        dragging = placesItems() && selected != null && selected.contains(x, y);
        if (!dragging && !doodle.isEditMode() && doodle.getPen() instanceof DoodlePen && ((DoodlePen) doodle.getPen()).draws()) {
            stroke = new Path();
            stroke.moveTo(x, y);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float scale = doodle.getAllScale();
        if (dragging) {
            selected.setLocation(selected.getLocationX() - distanceX / scale, selected.getLocationY() - distanceY / scale);
            doodle.refresh();
        } else if (stroke != null) {
            stroke.lineTo(doodle.toX(e2.getX()), doodle.toY(e2.getY()));
            doodle.refresh();
        } else {
            doodle.moveBy(-distanceX, -distanceY);
        }
        return true;
    }

    /** The end of a touch: a drawn stroke becomes an item. */
    void onUpOrCancel() {
        if (stroke != null && !stroke.isEmpty()) {
            doodle.addStroke(stroke);
        }
        stroke = null;
        dragging = false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        stroke = null;
        if (!placesItems()) {
            return false;
        }
        float x = doodle.toX(event.getX());
        float y = doodle.toY(event.getY());
        IDoodleSelectableItem hit = null;
        List<IDoodleItem> items = doodle.items();
        for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
            if (items.get(i) instanceof IDoodleSelectableItem && ((IDoodleSelectableItem) items.get(i)).contains(x, y)) {
                hit = (IDoodleSelectableItem) items.get(i);
            }
        }
        if (hit != null) {
            setSelectedItem(hit);
            listener.onSelectedItem(doodle, hit, true);
        } else if (selected != null) {
            IDoodleSelectableItem last = selected;
            selected = null;
            listener.onSelectedItem(doodle, last, false);
            doodle.refresh();
        } else {
            listener.onCreateSelectableItem(doodle, x, y);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        stroke = null;
        dragging = false;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        doodle.setDoodleScale(doodle.getDoodleScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
