package com.pelnono.base.listener

/**
 *@function:  需要返回data 数据的通用回调
 */

interface CommonForDataCallBack<T> {
    /**
     * T may be a nullable type, in which case data can be null.
     */
    fun callBack(data: T)
}
