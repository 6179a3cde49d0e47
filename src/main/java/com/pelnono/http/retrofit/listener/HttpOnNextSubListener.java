package com.pelnono.http.retrofit.listener;

import rx.Observable;

/**
 * @File: RxRetrofit. HttpOnNextSubListener.java
 * @Describe 用于监听的回调
 */

public interface HttpOnNextSubListener {

    /**
     * 成功后的回调方法
     * @param observable 接口方法返回的数据
     * @param method 方法名
     */
    void onNext(Observable observable,String method);

}
