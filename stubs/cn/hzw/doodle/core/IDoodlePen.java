// Stands in for the doodle editor library's pen type (cn.hzw.doodle, not served): what a touch on the image makes.
package cn.hzw.doodle.core;

public interface IDoodlePen {
}
