/*
 * Int codes that identify entries of the property back-office menu, with a source-only annotation
 * that lets lint check any annotated Int against the fifteen listed codes; values run from 1 to
 * 16, and no constant is 6.
 */
package com.pelnono.componet_doorban.model.type

import androidx.annotation.IntDef

//物业后台菜单
@IntDef(
    PropertyManageMenuType.MEMBER_MANAGE,
    PropertyManageMenuType.ACCESS_MANAGE,
    PropertyManageMenuType.DEVICE_MANAGE,
    PropertyManageMenuType.INCOME_MANAGE,
    PropertyManageMenuType.CHARGE_STANDARD,
    PropertyManageMenuType.CHECK_IN_DEVICE_MANAGE,
    PropertyManageMenuType.PROPERTY_FACE_MANAGER,
    PropertyManageMenuType.WORK_ORDER_LIST,
    PropertyManageMenuType.FACE_INPUT_QR,
    PropertyManageMenuType.GROUP_CHECK_IN,
    PropertyManageMenuType.ADD_CHECK_IN_RECORD,
    PropertyManageMenuType.CHECK_IN_RECORD,
    PropertyManageMenuType.PROPERTY_MEMBER_MANAGE,
    PropertyManageMenuType.DEVICE_BROADCAST,
    PropertyManageMenuType.OPEN_EPIDEMIC_PREVENTION_MANAGE
)
/**
 * With SOURCE retention the annotation is dropped from compiled classes, so runtime reflection
 * cannot see it; only lint uses it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PropertyManageMenuType {
    /**
     * These codes are ids, not positions: because 6 is skipped, they cannot serve as indexes into
     * a dense list of fifteen entries.
     */
    companion object {
        //人员管理中心
        const val MEMBER_MANAGE = 1


        //门禁管理
        const val ACCESS_MANAGE = 2

        //设备管理中心
        const val DEVICE_MANAGE = 3

        //收益管理
        const val INCOME_MANAGE = 4
        //收费标准
        const val CHARGE_STANDARD = 5

        //入住时全流程设备管理
        const val CHECK_IN_DEVICE_MANAGE = 7

        //入住记录
        const val CHECK_IN_RECORD = 8

        //补录入住信息
        const val ADD_CHECK_IN_RECORD = 9

        //人脸信息录入
        const val FACE_INPUT_QR = 10

        //业主组团入住
        const val GROUP_CHECK_IN = 11

        //物业人员管理
        const val PROPERTY_MEMBER_MANAGE = 12

        //物业人脸信息
        const val PROPERTY_FACE_MANAGER = 13

        //工单列表
        const val WORK_ORDER_LIST = 14

        //开启防疫管理
        const val OPEN_EPIDEMIC_PREVENTION_MANAGE = 15

        //设备广播
        const val DEVICE_BROADCAST = 16
    }

}
