/*
 * Shows the account-cancellation agreement and, on confirmation, asks the view model to cancel the
 * account for a user id. It logs out when the cancelled account is the one currently signed in.
 * initValue resolves the user id and registers the result observer. A tap on the bottom button
 * sends a UserIdBean to viewModel.cancelAgreement. The protocol link opens the full agreement in
 * WebActivity only when the network is available. When the result arrives, the observer compares
 * the stored id with the session id again before deciding whether to log out.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yh.app_core.log.Logger
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAcctCancAgreementBinding
import com.pelnono.user.model.param.UserIdBean
import com.pelnono.user.viewmodel.AcctCancAgreementViewModel

class AcctCancAgreementActivity : BaseBindActivity<ActivityAcctCancAgreementBinding>() {

    private lateinit var viewModel: AcctCancAgreementViewModel
    private var userId: Long = 0

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, AcctCancAgreementActivity::class.java))
        }
    }

    /**
     * Branches on view identity, so only the two views passed to setViews in bindEventListener
     * trigger anything; every other view falls through the when silently.
     */
    var singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.bottomBtnLayout -> {
                    val userIdBean = UserIdBean()
                    userIdBean.userId = userId
                    // No outcome is handled here; the reply comes back through viewModel.result,
                    // which initValue observes.
                    viewModel.cancelAgreement(userIdBean)
                }
                b.cancellationAgreement.tvProtocolLink -> {
                    if (!isNetworkAvailable()) {
                        SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
                    } else {
                        WebActivity.start(getContext(), "https://app.company.example/protocol/cancellation_detail.html", true)
                    }
                }
            }
        }

    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.bottomBtnLayout, b.cancellationAgreement.tvProtocolLink)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_acct_canc_agreement
    }

    override fun initValue() {
        super.initValue()
        // default to the logged-in account when no user id was given
        userId = if (userId == 0L) {
            App.getInstance().getUserInfo.id
        } else {
            userId
        }
        viewModel = ViewModelProviders.of(this).get(AcctCancAgreementViewModel::class.java)
        viewModel.result.observe(this, Observer {
            // The session id is read again when the result arrives, so cancelling a different id
            // only writes a debug line and leaves the current login intact.
            if (userId == App.getInstance().getUserInfo.id) {
                SnackBarUtils.showSnackBar3(getString(R.string.acct_canc_success))
                logout()
            } else {
                Logger.debug("//注销副号")
            }
        })
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.acct_canc)
        b.bottomBtnText.text = getString(R.string.btn_agreement_acct_canc)
    }

    /**
     * Clears the stored account and asks AppManager to finish activities before navigating, so the
     * next page does not open on top of the cancelled session's screens.
     */
    private fun logout() {
        App.getInstance().exitAccount()
        AppManager.getInstance().finishAllExcept()
        if (TextUtils.isEmpty("")) {
            RouteNavigator.openCheckUserFromPage()
        } else {
            ARouter.getInstance().build("").navigation()
        }
    }
}
