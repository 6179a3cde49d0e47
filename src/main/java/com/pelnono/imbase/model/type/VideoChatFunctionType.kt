/*
 * Integer codes 0 to 2 for video chat functions, held under a source-only annotation.
 */
package com.pelnono.imbase.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class VideoChatFunctionType {
    companion object {
        const val COMMON_USED_TYPE = 0 //常用类型
        const val BEAUTY_TYPE = 1 //美颜功能
        const val MULTIPLYER_TYPE = 2
    }
}
