/*
 * Loads and updates user data for a detail screen and publishes each reply through LiveData.
 * updateUser and loadVisitCard call UserApi2 with the segment and the signed-in user's key.
 * loadInfoCollection and loadOwnerUserConfig call a Retrofit Service built from the app's http
 * manager, and they expose their results only as read-only LiveData. Every call runs through
 * io_main and is handed to add. On failure it shows a snackbar and leaves its LiveData untouched.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.ICDetailModel
import com.pelnono.user.model.OwnerUserConfig
import com.pelnono.user.model.param.ICDetailParam
import com.pelnono.user.repository.Service
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.model.param.UserVisitCardParam

class UserDetailViewModel : BaseViewModel() {

    val updateResult = MutableLiveData<Boolean>()
    val visitCardResult = MutableLiveData<GetUserVisitCardNew>()

    /**
     * 修改用户信息
     * @param param UpdateUserParam
     */
    fun updateUser(param: UpdateUserParam, showLoading: Boolean) {
        add(
            UserApi2.updateUser(
                CommonUtils.getSegment(),
                App.instance.getUserInfo.key,
                param.getBody()
            ).io_main().subscribeBy({ updateResult.value = it }, {
                SnackBarUtils.showSnackBar(it)
            }, showLoading)
        )
    }

    /**
     * 获取访客名片
     */
    fun loadVisitCard(module: Int, userId: Long) {
        val param = UserVisitCardParam()
        // Only the module is set on the param, and userId is passed as a separate request
        // argument.
        param.visitCardModule = module

        add(
            UserApi2.getUserVisitCard(
                CommonUtils.getSegment(),
                App.instance.getUserInfo.key,
                param.getBody(),
                userId
            ).io_main().subscribeBy({ visitCardResult.value = it }, {
                SnackBarUtils.showSnackBar(it)
            })
        )
    }

    private val infoCollectionLiveData = MutableLiveData<ArrayList<ICDetailModel>>()
    private val ownerUserConfigLiveData = MutableLiveData<OwnerUserConfig?>()
    /**
     * This is a getter, so each access creates a new Service from the current Retrofit instance.
     * The !! throws if getRetrofit returns null.
     */
    private val service get() = App.instance.httpManager.getRetrofit()!!.create(Service::class.java)

    fun getInfoCollectionLiveData(): LiveData<ArrayList<ICDetailModel>> = infoCollectionLiveData

    fun getOwnerUserConfigLiveData(): LiveData<OwnerUserConfig?> = ownerUserConfigLiveData

    /** The records of one kind of collected data in the param's period. */
    fun loadInfoCollection(param: ICDetailParam) {
        add(service.getIcDetailList(App.instance.getUserInfo.key, param.getBody()).io_main()
            .subscribeBy({ infoCollectionLiveData.value = it ?: arrayListOf() }, { SnackBarUtils.showSnackBar(it) }))
    }

    /** My device-side configuration (its face image). */
    fun loadOwnerUserConfig() {
        add(service.getOwnerUserConfigList(App.instance.getUserInfo.key).io_main()
            .subscribeBy({ ownerUserConfigLiveData.value = it?.firstOrNull() }, { SnackBarUtils.showSnackBar(it) }))
    }
}
