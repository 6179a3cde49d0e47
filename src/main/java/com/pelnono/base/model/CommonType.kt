/*
 * Integer yes and no flags: TRUE is 1 and FALSE is 0.
 */
package com.pelnono.base.model

@Retention(AnnotationRetention.SOURCE)
annotation class CommonType {
    companion object {
        /**
         * 是
         */
        const val TRUE = 1

        /**
         * 否
         */
        const val FALSE = 0
    }
}
