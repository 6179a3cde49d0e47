/*
 * Source-only lint codes for the stages of a QR code: created 0, scanned 1, confirmed 2; all three
 * are in IntDef.
 */
package com.pelnono.user.model.type

import androidx.annotation.IntDef

@IntDef(ScanCodeStatusType.CREATE, ScanCodeStatusType.SCAN, ScanCodeStatusType.CONFIRM)
@Retention(AnnotationRetention.SOURCE)
annotation class ScanCodeStatusType {
    companion object {
        /**
         * 二维码创建
         */
        const val CREATE = 0

        /**
         * 二维码已扫描
         */
        const val SCAN = 1

        /**
         * 已确定
         */
        const val CONFIRM = 2
    }
}
