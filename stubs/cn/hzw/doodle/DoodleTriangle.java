// Stands in for the doodle editor library's triangle item (cn.hzw.doodle, not served): a triangle, filled or hollow, centred on a point of the image.
package cn.hzw.doodle;

import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodleTriangle extends DoodleShapeItem {

    public DoodleTriangle(IDoodle doodle, float x, float y, boolean fill) {
        super(doodle, x, y, fill);
    }

    @Override
    protected void outline(Path path, RectF box) {
        path.moveTo(0, box.top);
        path.lineTo(box.right, box.bottom);
        path.lineTo(box.left, box.bottom);
        path.close();
    }
}
