// Stands in for the doodle editor library's square item (cn.hzw.doodle, not served): a square, filled or hollow, centred on a point of the image.
package cn.hzw.doodle;

import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.core.IDoodle;

public class DoodleSquare extends DoodleShapeItem {

    public DoodleSquare(IDoodle doodle, float x, float y, boolean fill) {
        super(doodle, x, y, fill);
    }

    @Override
    protected void outline(Path path, RectF box) {
        path.addRect(box, Path.Direction.CW);
    }
}
