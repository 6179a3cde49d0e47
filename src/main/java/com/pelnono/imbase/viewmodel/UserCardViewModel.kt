/*
 * Fetches another user's profile, visit card and QR code, and follows or unfollows that user,
 * through UserApi. Each result goes into its own LiveData for the screen to observe. Every request
 * carries the signed-in user's key from App.instance, and most also pass segment. Each method
 * pairs one API call with one LiveData. On failure the error is shown as a snackbar and that
 * LiveData is left unchanged. Each subscription is registered through add.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.param.UserVisitCardParam

class UserCardViewModel : BaseViewModel() {

    /**
     * Despite its name, this is exposed by getUnfollowState and written by unfollowUser, so
     * unfollow results must be observed there.
     */
    private val followState = MutableLiveData<Boolean>()
    /**
     * This is exposed by getFollowState, so the Boolean returned by followUser lands here.
     */
    private val concernState = MutableLiveData<Boolean>()
    private val userByKeyLiveData = MutableLiveData<GetUserByKey>()
    private val visitCardLiveData = MutableLiveData<GetUserVisitCardNew>()
    private val qrCodeLiveData = MutableLiveData<String>()

    fun getFollowState(): MutableLiveData<Boolean> {
        return concernState
    }

    fun getUserByKeyLiveData(): MutableLiveData<GetUserByKey> {
        return userByKeyLiveData
    }

    fun getVisitCardLiveData(): MutableLiveData<GetUserVisitCardNew> {
        return visitCardLiveData
    }

    fun getQrCodeLiveData(): MutableLiveData<String> {
        return qrCodeLiveData
    }

    fun getUnfollowState(): MutableLiveData<Boolean> {
        return followState
    }

    fun loadUserByKey(key: String) {
        val disposable = UserApi.getUserByKey(
            segment,
            App.instance.getUserInfo.key,
            key
        ).io_main()
        add(disposable.subscribeBy({
            getUserByKeyLiveData().value = it
        }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }

    fun followUser(userId: Long) {
        val disposable = UserApi.addUserCollection(
            App.instance.getUserInfo.key,
            userId
        ).io_main()
        add(disposable.subscribeBy({
            getFollowState().value = it
        }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }

    fun unfollowUser(userId: Long) {
        val disposable = UserApi.removeUserCollection(
            App.instance.getUserInfo.key,
            userId
        ).io_main()
        add(disposable.subscribeBy({
            getUnfollowState().value = it
        }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }

    fun loadVisitCard(visitCardModule: Int, userId: Long) {
        // Only visitCardModule is set on the param, which is serialized as the request body, while
        // userId travels as a separate argument.
        val userVisitCardParam = UserVisitCardParam()
        userVisitCardParam.visitCardModule = visitCardModule
        val disposable = UserApi.getUserVisitCard(segment,
            App.instance.getUserInfo.key, userVisitCardParam.getBody(), userId).io_main()
        add(disposable.subscribeBy({
            getVisitCardLiveData().value = it
        }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }

    /**
     * 生成二维码
     */
    fun loadQrCode(userId: Long) {
        val disposable =
            UserApi.addQrCode(segment, App.instance.getUserInfo.key, userId)
                .io_main()
        add(disposable.subscribeBy({
            // Unlike the other loaders, this uses postValue, which may be called from any thread
            // and reaches observers later. If two results arrive before delivery, only the last is
            // seen.
            getQrCodeLiveData().postValue(it)
        }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }
}
