package com.pelnono.thirdlib.lubancompress;

import java.util.List;

/** Told on the main thread when a compression starts, and of its files or its error. */
public interface OnCompressListener<T> {
    void onStart();

    void onSuccess(List<T> list);

    void onError(Throwable e);
}
