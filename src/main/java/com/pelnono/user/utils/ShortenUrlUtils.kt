/*
 * Exposes one shared instance through the companion; the class itself holds no state or methods.
 */
package com.pelnono.user.utils

class ShortenUrlUtils {
    companion object {
        /**
         * 获取单例
         */
        @JvmStatic
        val instance = SingletonHolder.instance

        private object SingletonHolder {
            val instance = ShortenUrlUtils()
        }
    }
}
