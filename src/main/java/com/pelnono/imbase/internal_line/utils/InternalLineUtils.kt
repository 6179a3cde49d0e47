/*
 * Decides whether the current user holds an internal-line permission, and answers through one
 * shared instance that is also a lifecycle observer. checkPermission first rejects any platform
 * other than HugouWork. After onDestroy it falls back to comparing enterprise ids. Otherwise it
 * reads the cached permission entity's type list, scope and scope id list. onDestroy clears the
 * cache and sets the destroyed flag, so the order of calls decides which branch answers.
 */
package com.pelnono.imbase.internal_line.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.pelnono.base.App
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppPermissionScopePk

import com.yh.app_core.log.Logger

class InternalLineUtils : DefaultLifecycleObserver {
    companion object{
        val instance = InstanceHolder.instance
    }

    private object InstanceHolder{
        val instance = InternalLineUtils()
    }

    /**
     * 缓存的权限实体
     */
    private var permissionEntity: AppPermissionEntity? = null

    private var isDestroyed: Boolean = false


    /**
     * True only when mInnerId is non-null and equals the id of some entry; an empty list or a null
     * id gives false.
     */
    private fun containsScopeId(list: ArrayList<AppPermissionScopePk>,mInnerId: String?): Boolean {
        var isLegal = false
        list.forEach {
            if (it.id == mInnerId && mInnerId != null) {
                isLegal = true
                return@forEach
            }
        }
        return isLegal
    }

    /**
     * @param permissionType 权限类型
     * @param enterpriseId 企业 id
     * @param mInnerId 内线id
     * @param isCreateInternal 是否是创建内线
     */
    fun checkPermission(permissionType: Int, enterpriseId: Long, mInnerId: String? = null,isCreateInternal: Boolean = false): Boolean {
        // 仅 HugouWork 平台校验权限
        if (App.instance.platform != "HugouWork") {
            return false
        }
        if (isDestroyed) {
            // Example: when destroyed and not creating, enterpriseId 7 against a user enterpriseId
            // of 7 gives true, and any other id gives false.
            return isCreateInternal || enterpriseId == App.instance.getUserInfo.enterpriseId
        }
        // A null cache, a null type list or a type missing from the list skips to the final false.
        permissionEntity?.appPermissionTypeList?.let {
            if (it.contains(permissionType)) {
                if (isCreateInternal) {
                    return true
                }
                //权限范围,0.全部
                when (permissionEntity?.appPermissionScope) {
                    0 -> {
                        return true
                    }

                    else -> {
                        // With a non-zero scope and a null scope list, control falls through to
                        // the final false.
                        permissionEntity?.appPermissionScopePkList?.let { scopeList ->
                            return containsScopeId(scopeList,mInnerId)
                        }
                   }
                }
            }
        }
        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.log("sgl","-------清空生命周期")
        // With nothing cached, later checks use the destroyed fallback.
        permissionEntity = null
        isDestroyed = true
    }

}
