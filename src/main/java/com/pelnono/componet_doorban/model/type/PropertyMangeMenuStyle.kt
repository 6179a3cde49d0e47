/*
 * Int codes, 1 to 5, that choose page layout and navigation in the property mini-program menu; the
 * annotation's list admits only codes 1 to 4.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//物业小程序端 ：页面配置以及跳转页面差异化
@IntDef(
    PropertyMangeMenuStyle.MEMBER_MANAGE,
    PropertyMangeMenuStyle.DEVICE_MANAGE,
    PropertyMangeMenuStyle.FREE_MANAGE,
    PropertyMangeMenuStyle.CHECK_IN_DEVICE
)
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyMangeMenuStyle {
    companion object {
        //成员管理及门禁管理
        const val MEMBER_MANAGE = 1

        //设备列表
        const val DEVICE_MANAGE = 2

        //团队管理
        const val FREE_MANAGE = 3

        //巡检设备
        const val CHECK_IN_DEVICE = 4

        //工程项目
        const val ENGINE_PROJECT = 5
    }
}
