/*
 * Type codes for permission scope targets, grouped in hundreds: 1xx for community and house, 2xx
 * for department and external group, 301 for internal lines and 401 for smart devices.
 */
package com.pelnono.user.model.auth

@Retention(AnnotationRetention.SOURCE)
annotation class AppPermissionScopePkType {
    companion object {
        /**
         * 小区
         */
        const val COMMUNITY = 101
        /**
         * 房屋编号
         */
        const val HOUSE_NUM = 105

        /**
         * 内部分机权限列表ID
         */
        const val INTERNAL_LINE = 301

        /**
         * 部门
         */
        const val DEPARTMENT = 201

        /**
         * 智能设备
         */
        const val SMART_DEVICE = 401
        /**
         * 外部群组
         */
        const val EXTERNAL_GROUP = 202
    }
}
