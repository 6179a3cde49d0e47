// Stands in for the doodle editor library's circle item (cn.hzw.doodle, not served): a circle, filled or hollow, centred on a point of the image.
package cn.hzw.doodle;

import android.graphics.Path;
import android.graphics.RectF;

import cn.hzw.doodle.a.a_2;

public class m extends l {

    public m(a_2 doodle, float x, float y, boolean fill) {
        super(doodle, x, y, fill);
    }

    @Override
    protected void outline(Path path, RectF box) {
        path.addCircle(0, 0, box.width() / 2, Path.Direction.CW);
    }
}
