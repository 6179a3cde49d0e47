// Stands in for the doodle editor library's rectangle item (cn.hzw.doodle, not served): a rectangle, filled or hollow, centred on a point of the image.
package cn.hzw.doodle;

import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodleRectangle extends DoodleShapeItem {

    public DoodleRectangle(IDoodle doodle, float x, float y, boolean fill) {
        super(doodle, x, y, fill);
    }

    @Override
    protected float halfHeight() {
        return half * 2 / 3;
    }

    @Override
    protected void outline(Path path, RectF box) {
        path.addRect(box, Path.Direction.CW);
    }
}
