/*
 * Source-only IntDef that lets lint restrict annotated Ints to DEBUG, DEVELOP or RELEASE; nothing
 * of it remains at runtime.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *@function:app环境类型
 */
@IntDef(AppEvnType.DEBUG, AppEvnType.DEVELOP, AppEvnType.RELEASE)
@Retention(AnnotationRetention.SOURCE)
annotation class AppEvnType {
    companion object {
        const val DEBUG: Int = 0
        const val DEVELOP: Int = 1
        const val RELEASE: Int = 2
    }
}
