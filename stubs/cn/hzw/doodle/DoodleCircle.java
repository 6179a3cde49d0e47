// Stands in for the doodle editor library's circle item (cn.hzw.doodle, not served): a circle, filled or hollow, centred on a point of the image.
package cn.hzw.doodle;

import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodleCircle extends DoodleShapeItem {

    public DoodleCircle(IDoodle doodle, float x, float y, boolean fill) {
        super(doodle, x, y, fill);
    }

    @Override
    protected void outline(Path path, RectF box) {
        path.addCircle(0, 0, box.width() / 2, Path.Direction.CW);
    }
}
