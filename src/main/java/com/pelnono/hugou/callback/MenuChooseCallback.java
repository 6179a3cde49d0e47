package com.pelnono.hugou.callback;

/**
 * Called with the operate type of the menu item chosen.
 */
public interface MenuChooseCallback {
    void chooseMenu(int id);
}
