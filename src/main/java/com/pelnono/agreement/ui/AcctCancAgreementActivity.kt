/*
 * Shows the account-cancellation agreement in the inherited agreement page, picking the work or
 * normal agreement path from CommonUtils.checkIsWork(). The bottom button sends a cancel request
 * with the current user id only once the read checkbox is ticked; otherwise it shows a warning
 * toast. When the view model emits a result, every activity is finished, the cancelled flag is set
 * and the result screen opens.
 */
package com.pelnono.agreement.ui

import android.os.Bundle
import androidx.activity.viewModels
import account.AccountCancelState
import com.pelnono.base.App
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.UserIdBean
import com.pelnono.user.ui.CancellationResultActivity
import com.pelnono.user.viewmodel.AcctCancAgreementViewModel

/**
 * @Description: 注销协议页面
 */
open class AcctCancAgreementActivity : AgreementActivity() {

    //用户信息
    private var userId = App.instance.getUserInfo.id

    /**
     * Activity-scoped, so the cancellation LiveData survives configuration changes.
     */
    val viewModel by viewModels<AcctCancAgreementViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Clears any earlier cancelled state each time the page is set up, so only a new success
        // sets it again.
        AccountCancelState.setCancelled(false)
        setHeadTitle(R.string.acct_canc)
        setSubTitle(getString(R.string.back_title_format, getString(R.string.app_cancel)))
    }

    override fun initValue() {
        loadPage(buildAgreementUrl())
        b.cbAgreementRead.apply {
            visibleOrGone(true)
        }
        // The emitted value is not inspected; any emission counts as a successful cancellation.
        viewModel.cancellationResult().observe(this) {
            toCancaltionResultActivity()
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure, true)
    }

    //获取注销协议链接
    private fun buildAgreementUrl(): String =
        if (CommonUtils.checkIsWork()) AgreementUrlProvider.run { baseUrl() + workCancellationAgreementPath() }
        else AgreementUrlProvider.run { baseUrl() + cancellationAgreementPath() }

    /**
     * 绑定底部按钮事件
     */
    override fun bindEventListener() {
        bottomToolBar?.setBtnActionListener {
            if (b.cbAgreementRead.isChecked) {
                onSureCancellationAction()
            } else {
                ToastUtils.warn(R.string.read_agreement_uncheck_tip)
            }
        }
    }

    /**
     * Open so subclasses can replace how the cancel request is built or sent.
     */
    open fun onSureCancellationAction() {
        val reqParams = UserIdBean().apply {
            // The label is needed because inside apply, userId alone resolves to the bean's own
            // property.
            this.userId = this@AcctCancAgreementActivity.userId
        }
        viewModel.cancelAccount(reqParams)
    }

    fun toCancaltionResultActivity() {
        //注销成功
        AppManager.instance().finishAllActivity()
        // Set only after the other activities are finished, pairing with the reset in initView.
        AccountCancelState.setCancelled(true)
        CancellationResultActivity.startActivity(this)
    }
}
