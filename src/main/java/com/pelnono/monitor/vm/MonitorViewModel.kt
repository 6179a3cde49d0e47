/*
 * Logs a monitor account in by key and copies the result into the app-wide user record in
 * App.instance.getUserInfo. login sends the request, and a non-null response goes through
 * handleLoginKey to applyLogin, which fills the record through saveUserInfo and then sets
 * loggedIn. The record is saved to mmkv later, inside the family-user lookup callback.
 */
package com.pelnono.monitor.vm

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.monitor.entity.MonitorLoginEntity
import com.pelnono.monitor.entity.MonitorLoginKeyEntity
import com.pelnono.monitor.entity.MonitorLoginRsp
import com.pelnono.monitor.entity.MonitorUserBeanEntity
import com.pelnono.monitor.entity.params.MonitorLoginKeyParams
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.monitor.repository.monitorService

class MonitorViewModel : BaseViewModel() {

    private val loginLiveData = MutableLiveData<MonitorLoginEntity>()

    val loggedIn = MutableLiveData<Boolean>()

    /**
     * A response without loginRsp is ignored: nothing is saved and loggedIn keeps its previous
     * value.
     */
    private fun applyLogin(loginBody: MonitorLoginKeyEntity) {
        val loginRsp = loginBody.loginRsp
        if (loginRsp != null) {
            saveUserInfo(loginRsp,loginBody.info)
            loggedIn.value = true
        }
    }

    private fun saveUserInfo(loginRsp: MonitorLoginRsp,info: MonitorUserBeanEntity?) {
        App.instance.getUserInfo.apply {
            account = loginRsp.acount
            avatar = loginRsp.avatar
            // Missing ids fall back to -1 here and to 0 for parentId below. hgWorkToken becomes an
            // empty string when info or its token is absent.
            id = loginRsp.userId?.toLong() ?: -1L
            nickName = loginRsp.nickName
            hgNumber = loginRsp.hgNumber
            key = "Bearer ${loginRsp.key}"
            hgWorkToken = info?.hgWorkToken?.let { "Bearer $it" } ?: ""
            parentId =info?.parentId?.toLong() ?: 0L
        }
        val user = App.instance.getUserInfo
        // Monitor accounts look up their parent and others look up themselves, so a monitor with
        // parentId 42 loads user 42.
        val userId = if (CommonUtils.checkIsMonitor()) user.parentId else user.id
        //拿家长 hgNumber
        UserCheckUtils.getInstance().loadUser(userId) { familyUser ->
            familyUser?.let {
                App.instance.getUserInfo.hgNumber = it.HgNumber
            }
            //保存更新后的用户信息
            App.instance.mmkv.encode("needInit", true)
            App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
        }
    }

    fun login(monitorLoginKeyParams: MonitorLoginKeyParams) {
        val single = monitorService.monitorLoginByKey(monitorLoginKeyParams.getBody())
            .io_main()
        // Errors are shown through ToastUtils and leave loggedIn unchanged.
        add(single.subscribeBy({
            if(it!=null){
                handleLoginKey(this, it)
            }
        }, {
            ToastUtils.error(it)
        }, true))
    }

    companion object {
        fun handleLoginKey(vm: MonitorViewModel,entity: MonitorLoginKeyEntity) {
            vm.applyLogin(entity)
        }
    }
}
