package com.pelnono.hugou.callback;

/** Told when a piece of work is done. */
public interface CallBack {
    void callBack();
}
