package com.pelnono.hugou.callback;

/**
 * Called with the action (or item) the user chose.
 */
public interface ActionCallback {
    void callBack(int action);
}
