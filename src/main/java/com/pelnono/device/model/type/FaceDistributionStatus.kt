/*
 * Integer codes for whether face data has been sent to devices, with a source-only lint annotation
 * over the three values.
 */
package com.pelnono.device.model.type

import androidx.annotation.IntDef

/**
 *     desc   : 人脸下发状态
 */
@IntDef(FaceDistributionStatus.DEFAULT, FaceDistributionStatus.ALREADY_DISTRIBUTED, FaceDistributionStatus.NOT_DISTRIBUTED)
@Retention(AnnotationRetention.SOURCE)
annotation class FaceDistributionStatus {
    companion object {
        const val DEFAULT = -1    //默认
        /**
         * Already sent is 0, so a zero value reads as distributed rather than pending. -1 means no
         * status.
         */
        const val ALREADY_DISTRIBUTED = 0  //已下发
        const val NOT_DISTRIBUTED = 1      //待下发
    }
}
