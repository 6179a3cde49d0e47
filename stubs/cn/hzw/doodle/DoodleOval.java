// Stands in for the doodle editor library's oval item (cn.hzw.doodle, not served): an oval, filled or hollow, centred on a point of the image.
package cn.hzw.doodle;

import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodleOval extends DoodleShapeItem {

    public DoodleOval(IDoodle doodle, float x, float y, boolean fill) {
        super(doodle, x, y, fill);
    }

    @Override
    protected float halfHeight() {
        return half * 2 / 3;
    }

    @Override
    protected void outline(Path path, RectF box) {
        path.addOval(box, Path.Direction.CW);
    }
}
