/*
 * Confirmation screen that gets a key from its launcher and sends it to CommunityViewModel's
 * codeConfirm when the bottom button is pressed. It watches codeConfirmResult and closes itself
 * with a success toast. startActivity puts the key into the intent. getIntentData copies it into
 * key, and getData attaches the observer. The button reads key at the moment it is pressed, so if
 * the extra is missing, the button does nothing.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.monitor.viewmodel.CommunityViewModel
import com.pelnono.user.databinding.ActivityPcLoginCheckBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NvrCorrelationCheckActivity : Hilt_NvrCorrelationCheckActivity<ActivityPcLoginCheckBinding>() {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it outlives
     * configuration changes.
     */
    val viewModel: CommunityViewModel by lazy {
        ViewModelProvider(this)[CommunityViewModel::class.java]
    }

    /**
     * Holds the intent's "key" extra, and is null when that extra is absent.
     */
    var key: String? = null

    override fun getData() {
        super.getData()
        viewModel.codeConfirmResult.observe(this) {
            finishOnSuccess(this, it)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        key = intent.getStringExtra("key")
    }

    override fun getLayoutId() = R.layout.activity_pc_login_check

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_link, true)
        bottomToolBar?.setBtnActionListener {
            key?.let { viewModel.codeConfirm(it) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.sure_link)
        b.textView.text = getString(R.string.check_nvr_link_confirm)
    }

    companion object {

        fun startActivity(context: Activity, key: String) {
            val intent = Intent(context, NvrCorrelationCheckActivity::class.java)
            intent.putExtra("key", key)
            // The caller's onActivityResult receives request code 1234.
            context.startActivityForResult(intent, 1234)
        }

        /**
         * Runs for every emitted result, but acts only when the result is true.
         */
        private fun finishOnSuccess(activity: NvrCorrelationCheckActivity, b : Boolean?) {
            if (b != true) return
            AppManager.instance().removeActivity(activity)
            ToastUtils.success(R.string.operate_success)
        }

    }

}
