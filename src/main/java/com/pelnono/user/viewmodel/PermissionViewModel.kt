package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppRoleAddEntity
import com.yh.app_core.log.Logger
import api.PermissionApi

class PermissionViewModel : BaseViewModel() {
    private val permissions = MutableLiveData<ArrayList<AppPermissionEntity>>()
    private val isLoading = MutableLiveData<Boolean>()
    val permissionList = MutableLiveData<ArrayList<AppPermissionEntity>>()
    private val permission = MutableLiveData<AppPermissionEntity>()
    private val roleAddResult = MutableLiveData<AppRoleAddEntity>()
    private val roleAddLoading = MutableLiveData<Boolean>()
    private val roleList = MutableLiveData<ArrayList<AppRoleAddEntity>>()
    private val roleListLoading = MutableLiveData<Boolean>()

    //加载权限
    fun loadPermissions(permissionType: Int) {
        // On success the fetched list is posted as is; permissionType is passed to
        // getAppPermission unchanged.
        PermissionApi.getAppPermission(permissionType).io_main().subscribeBy({
            permissionList.value = it
        }, {
            // An empty list is still posted on failure, so observers always receive a list; the
            // error itself is only logged.
            permissionList.value = ArrayList()
            Logger.log("kmt", "errorMsg==" + it)
        }, true)
    }
}
