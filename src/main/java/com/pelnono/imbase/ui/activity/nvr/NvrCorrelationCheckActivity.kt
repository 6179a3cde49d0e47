/*
 * Confirmation screen for linking an NVR: it shows a fixed prompt, and its bottom button sends the
 * key received through the intent to CommunityViewModel.confirmCode. When the view model's
 * codeConfirmed data emits, the screen removes itself through AppManager and shows a success
 * toast. The key is read in getIntentData, so it must be in place before the button is pressed.
 * With no key, the button does nothing.
 */
package com.pelnono.imbase.ui.activity.nvr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.imbase.R
import com.pelnono.user.databinding.ActivityPcLoginCheckBinding

/**
 * 关联NVR确认页
 */
class NvrCorrelationCheckActivity : BaseBindActivity<ActivityPcLoginCheckBinding>() {
    val viewModel by lazy { ViewModelProvider(this)[CommunityViewModel::class.java] }
    var key: String? = null
    override fun getData() {
        super.getData()
        // Any emission counts as success; the emitted value itself is never inspected.
        viewModel.codeConfirmed.observe(this) {
            AppManager.instance().removeActivity(this)
            ToastUtils.success(R.string.operate_success)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        key = intent.getStringExtra(KEY)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_login_check
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.apply {
            setBtnText(R.string.sure_link, true)
            setBtnActionListener {
                key?.let {
                    viewModel.confirmCode(it)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.sure_link)
        b.textView.text = getString(R.string.check_nvr_link_confirm)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        private const val KEY = "key"
        /**
         * Callers must pass an Activity because the screen is opened for a result with request
         * code 1234.
         */
        fun startActivity(context: Activity, key: String) {
            val intent = Intent(context, NvrCorrelationCheckActivity::class.java)
            intent.putExtra(KEY, key)
            context.startActivityForResult(intent, 1234)
        }
    }
}
