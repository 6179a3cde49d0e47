package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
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
        // showLoading is forwarded to subscribeBy; loadVisitCard relies on its default instead. On
        // failure updateResult is not posted, and only a snackbar message shows.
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
        // Only the module goes in the body. userId is passed as a separate argument, not inside
        // the param.
        val param = UserVisitCardParam()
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

}
