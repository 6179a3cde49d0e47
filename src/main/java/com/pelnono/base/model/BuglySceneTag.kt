/*
 * Source-retained annotation whose companion holds integer scene tags for exception reports;
 * values run one after another from 9999 to 10006, so each tag names one distinct report category.
 */
package com.pelnono.base.model

/**
 * Bugly异常场景标签
 * */
@Retention(AnnotationRetention.SOURCE)
annotation class BuglySceneTag {
    companion object {
        /** 申请天梯异常上报 */
        const val LADDER = 9999
        /** IM相关异常上报 */
        const val IMBUG = 10000
        /** SDK相关异常上报 */
        const val YHSDK = 10001
        /** Json格式异常上报 */
        const val JSON = 10002
        /** 用户被阻止登录异常上报 */
        const val KICKOUT = 10003
        /** 未知异常上报 */
        const val UNKOWN = 10004
        /** socket断开链接 */
        const val SOCKET_TIME_OUT = 10005
        /**分析异常上报*/
        const val ANALYTICS = 10006

    }
}
