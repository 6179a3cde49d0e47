// Stands in for the doodle editor library's selectable item (cn.hzw.doodle, not served): a text or shape placed at a point, which a tap selects and a drag moves.
package cn.hzw.doodle.core;

public interface IDoodleSelectableItem extends IDoodleItem {

    /** The item's x in the image. */
    float getLocationX();

    /** The item's y in the image. */
    float getLocationY();

    void setSelected(boolean selected);

    boolean isSelected();

    void setLocation(float x, float y);

    /** Whether the image point lies on the item. */
    boolean contains(float x, float y);
}
