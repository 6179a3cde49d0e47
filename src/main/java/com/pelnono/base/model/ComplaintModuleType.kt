/*
 * Source-only IntDef that lets lint restrict annotated Ints to the six complaint module codes
 * below.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *@function: 投诉 的moduleType
 */
@IntDef(
    ComplaintModuleType.USER,
    ComplaintModuleType.GROUP,
    ComplaintModuleType.ENTERPRISE,
    ComplaintModuleType.GOU_DRIVE_FILE,
    ComplaintModuleType.GOU_DRIVE_SHARE_ID,
    ComplaintModuleType.MOMENTS
)
@Retention(AnnotationRetention.SOURCE)
annotation class ComplaintModuleType {
    companion object {
        const val USER = 0
        const val GROUP = 1
        const val ENTERPRISE = 2
        const val GOU_DRIVE_FILE = 3001
        const val GOU_DRIVE_SHARE_ID = 3002
        const val MOMENTS = 4001
    }

}
