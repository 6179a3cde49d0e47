// Stands in for the doodle editor library's doodle (cn.hzw.doodle, not served): what the editor's tools and items ask of the drawing surface.
package cn.hzw.doodle.core;

import cn.hzw.doodle.DoodleColor;

public interface IDoodle {

    void setPen(IDoodlePen pen);

    IDoodlePen getPen();

    void setShape(IDoodleShape shape);

    IDoodleShape getShape();

    void setSize(float size);

    float getSize();

    void setColor(DoodleColor color);

    DoodleColor getColor();

    /** Adds a drawn item; it can be undone. */
    void addItem(IDoodleItem item);

    int getItemCount();

    int getRedoItemCount();

    /** Takes back the last item; false when there is none. */
    boolean undo();

    /** Puts back up to count undone items; false when there is none. */
    boolean redo(int count);

    /** Removes every item, the undone ones too. */
    void clear();

    /** Draws again. */
    void refresh();
}
