/*
 * Integer codes for who receives a sent message: 0 is the default, 1 leaves out the sender.
 */
package com.pelnono.base.model

/**
 * 发送消息对象类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImToLimitType {
    companion object {
        //默认
        const val DEFAULT = 0
        //不发送自己
        const val NOSEND_MYSELF = 1
    }
}
