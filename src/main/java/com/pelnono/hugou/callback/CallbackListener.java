package com.pelnono.hugou.callback;

/**
 * Called with the position of the item chosen.
 */
public interface CallbackListener {
    void callBack(int position);
}
