/*
 * Lint-checked codes for how a charge is capped. 0 means no cap, and 1 to 3 cap it by day, by use
 * or by 24 hours.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 封顶类型(SIMPLE_CYCLE)
 */
@IntDef(CappedType.NONE, CappedType.DAY, CappedType.TIMES, CappedType.HOURS_24
)
@Retention(AnnotationRetention.SOURCE)
annotation class CappedType{


    companion object{
        //无
        const val NONE = 0
        //按日
        const val DAY = 1
        //按次
        const val TIMES = 2
        //按24小时
        const val HOURS_24 = 3
    }

}
