/*
 * Account and security settings screen in which each row opens a separate screen through one click
 * listener that dispatches on the clicked view. Two rows are shown or hidden when the view is
 * built: the cancellation row is hidden on one platform string, and the other-login row is shown
 * only when PlatformChecker reports platform code 1.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySettingAccountBinding
import com.pelnono.user.platform.PlatformChecker

class SettingAccountActivity : BaseBindActivity<ActivitySettingAccountBinding>() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingAccountActivity::class.java))
        }
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                // Each target screen starts from the same context, so this screen stays on the
                // back stack under it.
                b.llPwd -> ModifySecurityPswActivity.startActivity(context)
                b.llChangePhone -> ChangeAccountActivity.startActivity(context)
                b.llOtherLogin -> AccountAuthorizationActivity.startActivity(context)
                b.cellCommonEquipManager -> DeviceManageListActivity.startActivity(context)
                b.llCancellation -> CancellationGuideActivity.startActivity(context)
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // These five views are the only ones the when block above handles.
        singleClickListener.setViews(
            b.llPwd,
            b.llChangePhone,
            b.llOtherLogin,
            b.cellCommonEquipManager,
            b.llCancellation
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_account
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.settings_account_safety))
        // For example, when the platform equals that string the cancellation row is gone; on every
        // other platform it is visible.
        b.llCancellation.visibleOrGone(App.getInstance().platform != "HugouWork")
        b.llOtherLogin.visibleOrGone(PlatformChecker.getPlatformCode() == 1)
    }
}
