/*
 * Submits feedback and complaints for the current user and reports each outcome through its own
 * LiveData. Each call builds a request body from its param and the user key. On failure it sets
 * that LiveData to null and shows the error in a snackbar, so observers can tell success from
 * failure by whether the value is null.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.param.AddFeedbackParam
import com.pelnono.user.model.param.ComplaintParam

class FeedBackViewModel : BaseViewModel() {

    /**
     * Holds the server's reply string from addFeedback, or null after a failure.
     */
    private val addFeedbackResult: MutableLiveData<String> = MutableLiveData()

    private val complaintResult: MutableLiveData<String> = MutableLiveData()

    fun getComplaintResult(): MutableLiveData<String> = complaintResult

    fun getAddFeedbackResult(): MutableLiveData<String> = addFeedbackResult

    fun addFeedback(param: AddFeedbackParam) {
        val flow = UserApi2.addFeedback(App.instance().getUserInfo.key, param.getBody())
            .io_main()
        add(
            flow.subscribeBy({
                addFeedbackResult.value = it
            }, {
                // Null is posted before the snackbar so observers also see the failed attempt.
                addFeedbackResult.value = null
                SnackBarUtils.instance.showSnackBar(it)
            })
        )
    }

    fun addComplaint(param: ComplaintParam) {
        val flow = UserApi2.addComplaint(App.instance().getUserInfo.key, param.getBody())
            .io_main()
        add(
            flow.subscribeBy({
                complaintResult.value = it
            }, {
                complaintResult.value = null
                SnackBarUtils.instance.showSnackBar(it)
            })
        )
    }
}
