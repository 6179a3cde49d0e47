/*
 * Shows a security-password settings screen whose switch and modify-password row stay in step.
 * When the switch reports checked, a ValidationPswDialog collects a password, which is encrypted
 * with DesCrypto and sent to the view model for validation. A validation result dismisses the
 * dialog, hides the modify row and asks the view model to change the status to 2 with the same
 * encrypted value, after which the app-wide status becomes 2. Otherwise SetSecurityPswActivity
 * opens with request code 1, and an OK result shows the modify row.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySecurityPswSettingBinding
import com.pelnono.user.relation.DesCrypto
import com.pelnono.user.viewmodel.SecurityPswSettingViewModel
import com.pelnono.user.widget.ValidationPswDialog
import com.yh.app_core.log.Logger

class SecurityPswSettingActivity : BaseBindActivity<ActivitySecurityPswSettingBinding>() {

	private lateinit var viewModel: SecurityPswSettingViewModel
	lateinit var dialog: ValidationPswDialog
	/**
	 * Set in the dialog callback before validateSecurityPsw is called and read by the
	 * validationResult observer, which depends on that order because reading it unset throws.
	 */
	lateinit var finalDesPsw: String

	private val singleClickListener = object : SingleClickListener() {
		override fun onSingleClick(v: View) {
			when (v) {
				b.llModifyPsw -> ModifySecurityPswActivity.startActivity(context)
			}
		}
	}

	/**
	 * True checks the switch and shows the modify row; false unchecks it and hides the row.
	 */
	private fun showModifyPswView(isCheck: Boolean) {
		b.switchRow.mSwitch?.isChecked = isCheck
		if (isCheck) {
			b.llModifyPsw.visible()
		} else {
			b.llModifyPsw.gone()
		}
	}

	override fun bindEventListener() {
		super.bindEventListener()
		singleClickListener.setViews(
			b.llModifyPsw
		)
		b.switchRow.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
			override fun onCheck(isCheck: Boolean) {
				if (b.switchRow.isSwitchCheck) {
					dialog = ValidationPswDialog(context, object : CommonForDataCallBack<String> {
						override fun callBack(data: String) {
							// Encrypt the entered password before sending it for validation
							var result: String? = null
							try {
								result = DesCrypto.instance.encrypt(data, "DES_KEY_PLACEHOLDER")
							} catch (e: Exception) {
								Logger.error(e.message)
							}
							if (result != null) {
								finalDesPsw = result
								viewModel.validateSecurityPsw(result)
							}
						}
					})
					dialog.show()
				} else {
					val intent = Intent(context, SetSecurityPswActivity::class.java)
					// Request code 1 is the one onActivityResult matches to show the modify row.
					startActivityForResult(intent, 1)
				}
			}
		})
	}

	override fun getData() {
		super.getData()

		viewModel = ViewModelProviders.of(this).get(SecurityPswSettingViewModel::class.java)
		viewModel.validationResult.observe(this, object : Observer<String> {
			override fun onChanged(result: String) {
				// dialog is lateinit, so a result arriving before the switch has created a dialog
				// would throw.
				dialog.dismiss()
				showModifyPswView(false)
				viewModel.changeSecurityPsw(finalDesPsw, 2)
			}
		})
		viewModel.changeResult.observe(this, Observer<String> {
			App.instance.setSecurityPasswordStatus(2)
		})
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_security_psw_setting
	}

	override fun initView() {
		super.initView()
		setHeadTitle(getString(R.string.security_psw_setting))
		// Only status 1 starts with the switch checked and the row visible.
		showModifyPswView(App.instance.getUserInfo.securityPasswordStatus == 1)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				1 -> showModifyPswView(true)
			}
		}
	}

	companion object {

		fun startActivity(context: Context) {
			val intent = Intent(context, SecurityPswSettingActivity::class.java)
			context.startActivity(intent)
		}
	}
}
