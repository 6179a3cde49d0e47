/*
 * Submits identity verification data in three forms, and all three methods hit the same
 * verifyIdentity endpoint with segment and the current user's key. verifyIdentity publishes the
 * raw reply string in result, certify splits the reply into an immediate pass or a manual review,
 * and identVerification reports only success or failure. The private flags are exposed read-only
 * through same-named functions so the screen cannot set them.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.CertificationParam
import com.pelnono.user.model.param.IdentVerificationParam

/**
 * @Description 实名认证
 */
class CertificationViewModel : BaseViewModel() {
    val result = MutableLiveData<String>()

    fun verifyIdentity(param: IdentVerificationParam) {
        add(
            UserApi2.verifyIdentity(segment, App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    result.value = it
                }, onFailure = {
                    SnackBarUtils.showSnackBar(it)
                }, isShowLoading = true)
        )
    }

    private val certifyResult = MutableLiveData<Boolean>()
    private val reviewResult = MutableLiveData<Boolean>()

    /** Whether the check passed at once; a failed request answers false. */
    fun certifyResult(): LiveData<Boolean> = certifyResult

    /** The check went to manual review (the server answers "2"). */
    fun reviewResult(): LiveData<Boolean> = reviewResult

    /** Sends the data read off the ID card, with the typed name and whether the faces matched. */
    fun certify(entity: IdentVerificationEntity) {
        // Any reply other than "2", for example "1", sets certifyResult to true; reviewResult is
        // only ever set true, and a failure sets only certifyResult to false.
        add(
            UserApi2.verifyIdentity(segment, App.instance.getUserInfo.key, entity.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    if (it == "2") reviewResult.value = true else certifyResult.value = true
                }, onFailure = { certifyResult.value = false })
        )
    }

    private val identVerificationResult = MutableLiveData<Boolean>()

    /** Whether the encrypted real-name data was accepted. */
    fun identVerificationResult(): LiveData<Boolean> = identVerificationResult

    fun identVerification(param: CertificationParam) {
        // The reply content is ignored: any successful response sets true and any failure sets
        // false, with no snackbar.
        add(
            UserApi2.verifyIdentity(segment, App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = { identVerificationResult.value = true },
                    onFailure = { identVerificationResult.value = false })
        )
    }
}
