// Stands in for the doodle editor library's stroke item (cn.hzw.doodle, not served): a line drawn with a pen, in the image's coordinates.
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import cn.hzw.doodle.core.IDoodleItem;

public class DoodlePath implements IDoodleItem {

    private final Path path;
    private final Paint paint;

    public DoodlePath(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
