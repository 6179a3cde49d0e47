/*
 * Integer codes for the three access-management menu styles. Lint checks them through @IntDef, and
 * the annotation is kept only at source level.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 门禁管理-菜单样式
 */
@IntDef( AccessMangeMenuStyle.KEY_MANAGE, AccessMangeMenuStyle.VISITOR_MANAGE,
    AccessMangeMenuStyle.ACCESS_LOG_MANAGE
)
@Retention(AnnotationRetention.SOURCE)
annotation class AccessMangeMenuStyle {
    companion object {
        //钥匙管理
        const val KEY_MANAGE = 1
        //访客管理
        const val VISITOR_MANAGE = 2
        //出入日志
        const val ACCESS_LOG_MANAGE = 3
    }
}
