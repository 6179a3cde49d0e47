/*
 * Integer text size levels from 0 to 4 in growing size, so they can be compared numerically; the
 * default is 1, one step above the smallest.
 */
package com.pelnono.base.model

/**
 * 文字大小类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TextSizeType {
    companion object {
        /**
         * 小
         */
        const val SMALL: Int = 0
        /**
         * 默认
         */
        const val DEFAULT: Int = 1
        /**
         * 中等
         */
        const val MIDDLE: Int = 2
        /**
         * 大
         */
        const val BIG: Int = 3
        /**
         * 超大
         */
        const val SUPER: Int = 4
    }
}
