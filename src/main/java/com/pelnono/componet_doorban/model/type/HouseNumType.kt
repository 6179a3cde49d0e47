/*
 * Names three Int codes for house-number kinds, 0, 100 and 200, with an annotation that lint uses
 * to restrict annotated Ints to them.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

// 0 默认,设置 100 入住房号,200 物业人员房号
@IntDef(HouseNumType.DEFAULT,HouseNumType.CHECK_IN_POINT, HouseNumType.PROPERTY_MEMBER_MANAGER)
@Retention(AnnotationRetention.SOURCE)
annotation class HouseNumType {
    companion object {
        const val DEFAULT = 0

        const val CHECK_IN_POINT = 100

        const val PROPERTY_MEMBER_MANAGER = 200
    }
}
