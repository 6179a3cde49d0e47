// Stands in for the doodle editor library's shapes (cn.hzw.doodle, not served): hand writing (no shape), and squares, rectangles, circles, ovals and triangles, filled or hollow.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodleShape;

public enum DoodleShape implements IDoodleShape {
    HAND_WRITE,
    FILL_RECT, HOLLOW_RECT,
    FILL_RECTANGLE, HOLLOW_RECTANGLE,
    FILL_CIRCLE, HOLLOW_CIRCLE,
    FILL_OVAL, HOLLOW_OVAL,
    FILL_TRIANGLE, HOLLOW_TRIANGLE;

    @Override
    public IDoodleShape copy() {
        return this;
    }
}
