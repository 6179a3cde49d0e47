/*
 * Location share event codes 1 to 4 for adding, updating, leaving and dissolving a share, checked
 * only by lint.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/*
    地图共享定位

*/
@IntDef(MapShareType.ADD,
    MapShareType.UP,
    MapShareType.OUT,
    MapShareType.DISMISS)
@Retention(AnnotationRetention.SOURCE)
annotation class MapShareType {
    companion object {
        const val ADD = 1 //添加
        const val UP = 2 //更新
        const val OUT = 3 //离开
        const val DISMISS = 4 //解散

    }

}
