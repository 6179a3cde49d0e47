package com.pelnono.hugou.callback;

/**
 * Hands on the result of a lookup or a request.
 */
public interface ResultCallback<T> {
    void callBack(T data);
}
