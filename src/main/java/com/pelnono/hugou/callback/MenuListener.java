package com.pelnono.hugou.callback;

/**
 * Called when a menu cell is tapped, with the cell's operation.
 */
public interface MenuListener {
    void onMenuClick(int operate);
}
