// Stands in for the doodle editor library's shape type (cn.hzw.doodle, not served): the form a shape item takes.
package cn.hzw.doodle.a;

public interface g {

    /** The shape a new item takes. */
    g a();
}
