/*
 * Lint-checked codes for the scope a setting applies to: 0 for a community, 1 for a parking space.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 适用范围
 */
@IntDef(ApplicableType.COMMUNITY, ApplicableType.PARKING
)
@Retention(AnnotationRetention.SOURCE)
annotation class ApplicableType {

    companion object {
        //社区
        const val COMMUNITY = 0
        //车位
        const val PARKING = 1
    }
}
