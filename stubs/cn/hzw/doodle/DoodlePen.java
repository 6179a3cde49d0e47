// Stands in for the doodle editor library's pens (cn.hzw.doodle, not served): a drag draws with the brush, the marker, the mosaic or the eraser; a tap places a text or a shape.
package cn.hzw.doodle;

import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH, MARK, MOSAIC, ERASER, TEXT, SHAPE;

    /** Whether a drag with this pen draws a stroke. */
    public boolean draws() {
        return this == BRUSH || this == MARK || this == MOSAIC || this == ERASER;
    }
}
