/*
 * Confirms a login for the key passed in by the caller. When data loads, the key is sent to the
 * view model with the current user's avatar and nickname. The bottom button sends the same key for
 * confirmation. When the view model reports a result, the screen returns RESULT_OK to its caller
 * and closes. getPhoneRequire reads key, so it relies on getIntentData having stored the extra
 * first.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPcLoginCheckBinding
import com.pelnono.user.model.param.PhoneRequireParam
import com.pelnono.user.viewmodel.PcLoginCheckViewModel

open class PcLoginCheckActivity : BaseBindActivity<ActivityPcLoginCheckBinding>() {
  val viewModel: PcLoginCheckViewModel by viewModels()
  /**
   * The user info object is read once, when the activity instance is created, and its avatar and
   * nickname are used later in getPhoneRequire.
   */
  val myUserInfo = App.getInstance().getUserInfo
  var key: String? = null

  companion object {
    private const val KEY = "key"
    fun startActivity(context: Activity, key: String) {
      // The caller receives the outcome under request code 1234, and RESULT_OK is set only after
      // phoneCheckResult emits.
      context.startActivityForResult(Intent(context, PcLoginCheckActivity::class.java).apply {
        putExtra(KEY, key)
      }, 1234)
    }
  }

  fun bindObser() {
    // Any emitted value counts as success, because the value itself is never inspected.
    viewModel.phoneCheckResult.observe(this, {
      setResult(RESULT_OK)
      finish()
    })
  }

  override fun bindEventListener() {
    super.bindEventListener()
    bindObser()
  }

  open fun confirmQrCode(it: String) {
    viewModel.confirmPhone(it)
  }

  override fun getData() {
    super.getData()
    getPhoneRequire()
  }

  override fun getIntentData() {
    super.getIntentData()
    key = intent.getStringExtra(KEY)
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_pc_login_check
  }

  open fun getPhoneRequire() {
    viewModel.scanLoginCode(PhoneRequireParam(key, myUserInfo.avatar, myUserInfo.nickName))
  }

  override fun initBottomToolBar() {
    super.initBottomToolBar()
    bottomToolBar?.apply {
      setBtnText(R.string.app_login, true)
      setBtnActionListener {
        // If no key extra was supplied, tapping the button does nothing.
        key?.let { confirmQrCode(it) }
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    setHeadTitle(R.string.login_check)
  }

  override fun showBottomToolBar(): Boolean {
    return true
  }
}
