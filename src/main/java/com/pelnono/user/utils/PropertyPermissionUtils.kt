/*
 * Checks the logged-in user's rights for the property unit held in propertyId. setPermissions
 * clears the stored entry and keeps the one matching the current user. hasPermission requires the
 * type to be in that entry's list, then passes on scope 0 or when propertyId appears in the scope
 * list. Set propertyId before checking a right that depends on the unit.
 */
package com.pelnono.user.utils

import com.pelnono.base.App
import com.pelnono.user.model.auth.AppPermissionEntity
import com.yh.app_core.log.Logger

/**
 * 物业管理权限
 */
class PropertyPermissionUtils {
    private var permissionEntity: AppPermissionEntity? = null
    var skipCheck = false
        private set

    /** 当前操作的单位Id  */
    var propertyId: String? = null

    fun setPermissions(permissions: ArrayList<AppPermissionEntity>) {
        permissionEntity = null
        for (item in permissions) {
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
    fun hasPermission(permissionType: Int): Boolean {
        if (skipCheck) return true
        val appPermissionTypeList = permissionEntity?.appPermissionTypeList
        if (appPermissionTypeList != null && appPermissionTypeList.contains(permissionType)) {
            val appPermissionScope = permissionEntity?.appPermissionScope
            //0：全部   1：不全部
            return if (appPermissionScope != null && appPermissionScope == 0) {
                true
            } else {
                // For example, with scope 1 and scope ids ["p1","p2"], propertyId "p2" passes,
                // while null or "p3" fails.
                permissionEntity?.appPermissionScopePkList?.any { item -> item.id == propertyId } ?: false
            }
        }
        return false
    }

    companion object {
        /**
         * 获取单例
         */
        @JvmStatic
        val instance = SingletonHolder.instance

        private object SingletonHolder {
            val instance = PropertyPermissionUtils()
        }
    }
}
