/*
 * Decides whether the logged-in user may carry out an operation on a device. setPermissions keeps
 * the entry whose userId matches the current user's id. hasPermission then requires the permission
 * type to be in that entry's type list. When a device id is given, checkDevice also requires
 * either scope 0 or the device id in the scope list. If no entry is stored, every check returns
 * false unless skipCheck is set.
 */
package com.pelnono.user.utils

import com.pelnono.base.App
import com.pelnono.user.model.auth.AppPermissionEntity
import com.yh.app_core.log.Logger

/**
 * 设备管理操作权限
 */
class DevicePermissionUtils {
    private var permissionEntity: AppPermissionEntity? = null
    private var skipCheck = false

    fun setPermissions(permissions: ArrayList<AppPermissionEntity>) {
        // The entry is cleared first, so a list without this user leaves no stale rights.
        permissionEntity = null
        for (item in permissions) {
            // The ids are compared as strings, and only the first matching entry is kept.
            if (item.userId.equals(App.instance.getUserInfo.id.toString())) {
                permissionEntity = item
                Logger.logWithTag("sgl", item.toString())
                break
            }
        }
    }

    /**
     * @param permissionType 权限类型
     */
    fun hasPermission(permissionType: Int, mDeviceId: String?): Boolean {
        if (skipCheck) return true
        val appPermissionTypeList = permissionEntity?.appPermissionTypeList
        if (appPermissionTypeList != null && appPermissionTypeList.contains(permissionType)) {
            if (!mDeviceId.isNullOrEmpty()) {
                return checkDevice(mDeviceId)
            }
        } else {
            val appPermissionScope = permissionEntity?.appPermissionScope
            if (appPermissionScope != null && appPermissionScope == 0) {
                // 没有该权限类型时，范围为全部也不放行
            }
            return false
        }
        // 未指定设备时只校验权限类型
        return true
    }

    /**
     * 校验用户权限是不是有当前设备
     * 返回值true：有权限
     */
    private fun checkDevice(mDeviceId: String?) = if (permissionEntity?.appPermissionScope == 0) {
        true
    } else {
        permissionEntity?.appPermissionScopePkList?.any { item -> item.id == mDeviceId } ?: false
    }


    companion object {
        @JvmStatic
        val instance = SingletonHolder.instance

        private object SingletonHolder {
            val instance = DevicePermissionUtils()
        }
    }
}
