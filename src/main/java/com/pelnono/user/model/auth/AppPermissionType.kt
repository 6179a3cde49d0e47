/*
 * Action codes that an app permission can grant, banded by thousands and hundreds: 11xx for
 * community and door, 12xx for access control, keys and cards, 13xx for owners, 14xx for estate
 * administration, 21xx for organization, 41xx for internal actions, and 51xx mostly for smart
 * devices. The source-retained annotation only tags Int values and leaves nothing at run time.
 * isEstateOtherManageType is the only function, and it picks out the codes that belong to the
 * estate's other-management group.
 */
package com.pelnono.user.model.auth

@Retention(AnnotationRetention.SOURCE)
annotation class AppPermissionType {
    /**
     * Some values repeat numbers used in other sets; for example, 1101 is both TRANSFER_COMMUNITY
     * here and PermissionType.DEVICE_SET_PERMISSION. A bare Int must therefore be read against the
     * right set.
     */
    companion object {
        //转让小区
        const val TRANSFER_COMMUNITY = 1101
        //创建单元
        const val CREATE_CELL = 1103
        //删除单元
        const val DEL_CELL = 1104
        //修改小区
        const val MODIFY_COMMUNITY = 1102
        //开门
        const val OPEN_DOOR = 1105
        //查看设备状态
        const val SEE_DEVICE_STATUS = 1106
        //删除开锁钥匙
        const val DEL_KEY = 1204
        //启用/禁用开锁钥匙
        const val BAN_KEY = 1205
        //卡賬戶管理
        const val CHARGE_CARD_MANAGE = 5107
        //智能卡-禁启用
        const val BAN_GUARD_CARD = 1207
        //智能卡-删除
        const val DELETE_GUARD_CARD = 1208
        //远程开门
        const val REMOTE_OPEN_DOOR = 1209
        //访客登记
        const val VISITOR_REGISTER = 1210
        //访客列表管理
        const val VISITOR_LIST_MANAGE = 1211
        //成员通行名单管理
        const val MEMBER_ACCESS_LIST_MANAGE = 1212
        // 添加业主
        const val ADD_OWNER = 1301
        // 删除业主
        const val DELETE_OWNER = 1302
        // 修改业主
        const val MODIFY_OWNER = 1303
        // 智能卡-添加
        const val ADD_GUARD_CARD = 1206
        // 处理审核小区入住申请
        const val AUDIT_ESTATE_JOIN_APPLY = 1404
        // 账单管理
        const val BILL_MANAGE = 1405
        // 工单管理
        const val WORK_ORDER_MANAGE = 1406
        //添加门禁
        const val ADD_ACCESS_CONTROL = 1201
        //删除门禁
        const val DELETE_ACCESS_CONTROL = 1202
        //分发钥匙
        const val DISTRIBUTE_KEY = 1203
        //添加编辑部门
        const val ADD_MODIFY_DEPARTMENT = 2101
        //审核入离职申请
        const val APPROVE_NEW_EMPLOYEE_JOIN_ORG = 2102
        //管理成员信息
        const val MANAGE_MEMBER_INFO = 2103
        //离职组织成员
        const val DISMISS_ORG_MEMBER = 2104
        //离职员工管理
        const val SEPARATED_EMPLOYEE_MANAGE = 2105
        //添加智能设备
        const val SMART_ADD_DEVICE = 5101
        //删除智能设备
        const val SMART_DELETE_DEVICE = 5102
        //修改智能设备
        const val SMART_MODIFY_DEVICE = 5103
        //使用智能设备
        const val SMART_USE_DEVICE = 5104
        //分享智能设备
        const val SMART_SHARE_DEVICE = 5105
        //踢出成员
        const val SMART_KICK_OUT_MEMBER = 5106

        //禁止关联外部
        const val FORBID_TO_JOIN_OUTSIDE = 4104
        //删除内部
        const val DELETE_INNER = 4103
        //管理内部
        const val MANAGE_INNER = 4102
        //创建内部
        const val CREATE_INNER = 4101

        /**
         * 判断是不是【小区管理-其他管理】中的
         *
         */
        fun isEstateOtherManageType(showType: Int): Boolean {
            // This list is the only place that decides which codes count as other management, and
            // it is rebuilt on every call.
            val typeList = arrayListOf(
                    BILL_MANAGE,
                    WORK_ORDER_MANAGE
            )
            // Membership uses Int equality, so 1405 or 1406 gives true, while the neighbouring
            // 1404 (join application audit) gives false, as does any unknown code.
            return typeList.contains(showType)
        }

    }


}
