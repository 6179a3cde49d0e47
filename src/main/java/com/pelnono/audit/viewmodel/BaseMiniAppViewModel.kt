package com.pelnono.audit.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.audit.api.AuditApi
import com.pelnono.audit.model.params.AddEnterpriseFaceParam
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel

/**
 * Registers the user's face with the enterprise archive; [resultLiveData] gets the server's
 * answer, a failure shows its message.
 */
class BaseMiniAppViewModel : BaseViewModel() {
    val resultLiveData = MutableLiveData<Boolean>()

    fun addEnterpriseFace(token: String, param: AddEnterpriseFaceParam) {
        add(
            AuditApi.addEnterpriseFace(token, param.getBody()).io_main()
                .subscribeBy(onResponse = { resultLiveData.value = it }, onFailure = { SnackBarUtils.showSnackBar(it) })
        )
    }
}
