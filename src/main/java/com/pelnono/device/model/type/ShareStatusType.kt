/*
 * Integer codes for a share's state: 0 waiting for acceptance, 1 accepted, and 2 share cancelled.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 *     desc   : 分享状态
 */
@IntDef(ShareStatusType.WAIT_ACCEPT, ShareStatusType.ALREADY_ACCEPT,ShareStatusType.CANCEL_SHARE)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareStatusType {
    companion object {
        const val WAIT_ACCEPT = 0 //待接受
        const val ALREADY_ACCEPT = 1//已接受
        const val CANCEL_SHARE = 2 //取消共享
    }
}
