package com.pelnono.http.retrofit.listener;

import com.pelnono.http.retrofit.exception.ApiException;

/**
 * @File: RxRetrofit. HttpOnNextListener.java
 * @Describe 用于监听的回调
 */

public interface HttpOnNextListener {

    /**
     * 成功后的回调方法
     * @param result 接口方法返回的数据
     * @param mothead 方法名
     */
    void onNext(Object result, String mothead, String level);

    /**
     * 失败或者错误的回调
     * @param e 异常
     * @param method 方法名
     */
    void onError(Object e,ApiException error,String method);

}
