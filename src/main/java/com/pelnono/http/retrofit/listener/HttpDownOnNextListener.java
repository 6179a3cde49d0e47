package com.pelnono.http.retrofit.listener;

/**
 * @File: RxRetrofit. HttpDownOnNextListener.java
 * @Describe 用于监听的回调
 */

public interface HttpDownOnNextListener<T> {

    /**
     * 成功后的回调方法
     *
     * @param t 接口方法返回的数据
     */
    void onNext(T t);

    //开始下载
    void onStart();

    //下载完成
    void onComplete();

    /**
     * 取消的回调
     */
    default void onStop(){}

    /**
     * 暂停的回调
     */
    default void onPuase(){}


    /**
     * 失败或者错误的回调
     *
     * @param e 异常
     */
    default void onError(Throwable e) {
    }

    /**
     * 更新下载进度
     *
     * @param readLength 读取了的下载长度
     * @param countLength 下载的总长度
     */
    void updateProgress(long readLength, long countLength);

    /**
     * 更新下载速度
     */
    default void downloadNetSpeed() {
    }

}
