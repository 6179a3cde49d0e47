/*
 * QR code status codes 0 to 2, in the order created, scanned, confirmed; @IntDef lets lint reject
 * other ints wherever the annotation is applied.
 */
package com.pelnono.monitor.entity.type

import androidx.annotation.IntDef

/**
 * @desc 二维码状态
 */
@IntDef(
    CodeResultStatus.STATUS_CREATE, CodeResultStatus.STATUS_SCAN, CodeResultStatus.STATUS_CONFIRM
)
@Retention(AnnotationRetention.SOURCE)
annotation class CodeResultStatus {

    companion object {
        const val STATUS_CREATE = 0
        const val STATUS_SCAN = 1 // 已经扫码
        const val STATUS_CONFIRM = 2 // 已经确认
    }
}
