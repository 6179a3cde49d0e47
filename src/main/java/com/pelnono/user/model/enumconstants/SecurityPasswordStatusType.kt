/*
 * Holds the security password states as ints: 0 unset, 1 fully on, 2 fully off, under a
 * source-retained IntDef. The companion declares them in reverse order, but lint checks only the
 * values.
 */
package com.pelnono.user.model.enumconstants

import androidx.annotation.IntDef
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

@IntDef(
    SecurityPasswordStatusType.UNSET,
    SecurityPasswordStatusType.OPEN,
    SecurityPasswordStatusType.CLOSE
)
@Retention(
    RetentionPolicy.SOURCE
)
annotation class SecurityPasswordStatusType {
    companion object {
        /**
         * 2 完全关闭
         */
        const val CLOSE = 2

        /**
         * 1完全开启
         */
        const val OPEN = 1

        /**
         * 0 未设置
         */
        const val UNSET = 0
    }

}
