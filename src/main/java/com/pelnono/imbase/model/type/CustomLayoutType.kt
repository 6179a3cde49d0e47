/*
 * Two source-retained lint values, NORMAL 0 and SWITCH 1, for the custom layout view.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    自定义布局view  用于记录滑动的位置

*/
@IntDef(CustomLayoutType.NORMAL,CustomLayoutType.SWITCH)
@Retention(AnnotationRetention.SOURCE)
annotation class CustomLayoutType {
    companion object {
        const val NORMAL = 0
        const val SWITCH = 1

    }

}
