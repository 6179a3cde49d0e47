package com.pelnono.componet_transfer.callback;

public interface TransferListener {

    default void onStart() {}
    default void onNext(Object obj) {}
    default void onError(Throwable e) {}
    default void onComplete() {}

    /**
     * 进度更新
     *
     * @param readLength
     * @param countLength
     * @param netSpeed
     */
    void updateProgress(long readLength, long countLength, String netSpeed);

    default void onPause() {}
    default void onStop() {}
}
