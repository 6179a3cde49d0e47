package com.pelnono.componet_transfer.listener;

import com.pelnono.componet_transfer.callback.TransferListener;

/**
 * 下载回调
 */
public interface HttpDownOnNextListener extends TransferListener {

    //开始下载
    void onStart();
    //结束下载
    void onComplete();

    //下载出错
    default void onError(Throwable e){}

    //进度更新
    void updateProgress(long readLength,long countLength,String netSpeed);

    //下载成功回调
    default void onNext(Object t){}

    /**
     * Default no-ops; implementers must supply only onStart, onComplete and updateProgress.
     */
    default void onStop(){}
    default void onPause(){}
}
