package com.pelnono.hugou.callback;

/**
 * Called with whether an operation succeeded.
 */
public interface BooleanCallback {
    void callBack(boolean success);
}
