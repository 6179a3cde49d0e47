// Stands in for the doodle editor library's drawn item (cn.hzw.doodle, not served): one stroke, shape or text, drawn in the image's coordinates.
package cn.hzw.doodle.a;

import android.graphics.Canvas;

public interface c_2 {

    void draw(Canvas canvas);
}
