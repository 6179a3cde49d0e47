// Stands in for the doodle editor library's shape type (cn.hzw.doodle, not served): the form a shape item takes.
package cn.hzw.doodle.core;

public interface IDoodleShape {

    /** The shape a new item takes. */
    IDoodleShape copy();
}
