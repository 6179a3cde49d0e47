/*
 * Three Int codes, 1 to 3, for kinds of key user; lint rejects any other Int where the annotation
 * is applied.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

@IntDef(KeyUserType.IM, KeyUserType.ENTERPRISE, KeyUserType.VEHICLE)
@Retention(AnnotationRetention.SOURCE)
annotation class KeyUserType {
    companion object {
        // 企业
        const val ENTERPRISE = 1

        // 人员
        const val IM = 2

        //车辆
        const val VEHICLE = 3
    }
}
