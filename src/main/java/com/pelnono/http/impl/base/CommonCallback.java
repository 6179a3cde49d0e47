package com.pelnono.http.impl.base;

/**
 * BaseRequest reads T reflectively to choose the Gson target type.
 */
public interface CommonCallback<T> {

    /**
     * 请求结果成功的回调接口
     *
     * @param resData 服务端返回的解析数据实体Bean
     */
    void onSuccess(T resData,String response);

    /**
     * 请求结果失败的回调接口
     *
     * @param errMsg 抛出的错误信息
     */
    void onError(String errMsg);
}
