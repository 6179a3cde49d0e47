/*
 * Asks the server for the latest app version and publishes the answer, or null on failure, through
 * versionInfo.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.LastVersionParam

class AboutViewModel : BaseViewModel() {
    val versionInfo = MutableLiveData<VersionInfo>()

    /**
     * A failed request sets null rather than keeping the old value, so observers must handle null,
     * and the error is shown in a snackbar.
     */
    fun checkLastVersion(bean: LastVersionParam) {
        add(
            UserApi2.getLastVersion(bean.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    versionInfo.value = it
                }, onFailure = {
                    versionInfo.value = null
                    SnackBarUtils.showSnackBar(it)
                })
        )
    }

}
