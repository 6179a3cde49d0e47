// Stands in for the doodle editor library's drawn item (cn.hzw.doodle, not served): one stroke, shape or text, drawn in the image's coordinates.
package cn.hzw.doodle.core;

import android.graphics.Canvas;

public interface IDoodleItem {

    void draw(Canvas canvas);
}
