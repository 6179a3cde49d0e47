// Stands in for the doodle editor library's touch handling (cn.hzw.doodle, not served): a drag draws a stroke with a drawing pen, moves the selected item or, in edit mode, moves the image; a pinch zooms; with the text or shape pen a tap selects the item under it, or lets go of the selected one, or asks for a new item there.
package cn.hzw.doodle;

import android.graphics.Path;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.util.List;

import cn.hzw.doodle.a.c_2;
import cn.hzw.doodle.a.f;

public class e extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    /** Told when a tap selects or lets go of an item, and when it asks for a new one. */
    public interface a_2 {
        void onSelectedItem(cn.hzw.doodle.a.a_2 doodle, f selectableItem, boolean selected);

        void onCreateSelectableItem(cn.hzw.doodle.a.a_2 doodle, float x, float y);
    }

    private final DoodleView doodle;
    private final a_2 listener;
    private f selected;
    private Path stroke;
    private boolean dragging;

    public e(DoodleView doodle, a_2 listener) {
        this.doodle = doodle;
        this.listener = listener;
    }

    /** Selects the item (null: none), letting go of the one selected before. */
    public void a(f item) {
        if (selected != null && selected != item) {
            selected.c(false);
        }
        selected = item;
        if (item != null) {
            item.c(true);
        }
        doodle.refresh();
    }

    private boolean placesItems() {
        return doodle.getPen() == h.TEXT || doodle.getPen() == h.SHAPE;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        float x = doodle.toX(event.getX());
        float y = doodle.toY(event.getY());
        dragging = placesItems() && selected != null && selected.contains(x, y);
        if (!dragging && !doodle.isEditMode() && doodle.getPen() instanceof h && ((h) doodle.getPen()).draws()) {
            stroke = new Path();
            stroke.moveTo(x, y);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float scale = doodle.getAllScale();
        if (dragging) {
            selected.setLocation(selected.b() - distanceX / scale, selected.c() - distanceY / scale);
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
        f hit = null;
        List<c_2> items = doodle.items();
        for (int i = items.size() - 1; i >= 0 && hit == null; i--) {
            if (items.get(i) instanceof f && ((f) items.get(i)).contains(x, y)) {
                hit = (f) items.get(i);
            }
        }
        if (hit != null) {
            a(hit);
            listener.onSelectedItem(doodle, hit, true);
        } else if (selected != null) {
            f last = selected;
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
