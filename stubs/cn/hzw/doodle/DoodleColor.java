// Stands in for the doodle editor library's colour (cn.hzw.doodle, not served): the pen's colour as ARGB.
package cn.hzw.doodle;

public class DoodleColor {

    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    /** The colour as ARGB. */
    public int getColor() {
        return color;
    }
}
