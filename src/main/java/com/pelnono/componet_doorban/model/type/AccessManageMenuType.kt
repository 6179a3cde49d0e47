/*
 * Integer codes for the access-management menu entries. @IntDef lets lint flag any value outside
 * this set that is passed where AccessManageMenuType is annotated. SOURCE retention keeps the
 * annotation only in source, so only the constants themselves exist at runtime.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

/**
 * 门禁管理-菜单
 */
@IntDef( AccessManageMenuType.LIMIT_ACCESS_MEMBERS, AccessManageMenuType.PROPERTY_KEY_MANAGE,
    AccessManageMenuType.CAR_KEY_MANAGE, AccessManageMenuType.GUARD_VIEW_TALK,
    AccessManageMenuType.STAFF_ACCESS_LOG, AccessManageMenuType.VISITOR_ACCESS_LOG,
    AccessManageMenuType.RESIDENT_ACCESS_LOG, AccessManageMenuType.REMOTE_OPEN_DOOR,
    AccessManageMenuType.VISITOR_QR_PRINT, AccessManageMenuType.VISITOR_FACE_REGISTER,
    AccessManageMenuType.KEY_MANAGE
)
@Retention(AnnotationRetention.SOURCE)
annotation class AccessManageMenuType {
    companion object {
        //钥匙管理
        const val KEY_MANAGE = 1
        //访客人脸录入
        const val VISITOR_FACE_REGISTER = 2//访客人脸录入
        //访客二维码-- 打印二维码
        const val VISITOR_QR_PRINT = 3//访客二维码
        //远程开门
        const val REMOTE_OPEN_DOOR = 4
        //住户进出日志
        const val RESIDENT_ACCESS_LOG = 5
        //访客进出日志
        const val VISITOR_ACCESS_LOG = 6
        //员工进出日志
        const val STAFF_ACCESS_LOG = 7
        //查看可视对讲记录
        const val GUARD_VIEW_TALK = 9
        //物业钥匙管理 （write_card_machine  写卡机）
        const val PROPERTY_KEY_MANAGE = 10
        //车辆钥匙管理 可办卡 car_key_manage
        const val CAR_KEY_MANAGE = 11
        //限制钥匙下发成员数量
        const val LIMIT_ACCESS_MEMBERS = 12
    }
}
