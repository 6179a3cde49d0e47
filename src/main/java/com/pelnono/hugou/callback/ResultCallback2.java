package com.pelnono.hugou.callback;

/**
 * Told whether a load finished or failed.
 */
public interface ResultCallback2 {
    void success();

    void fail();
}
