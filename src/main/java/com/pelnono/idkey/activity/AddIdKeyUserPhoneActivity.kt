package com.pelnono.idkey.activity

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseActivity
import com.pelnono.idkey.model.entity.PhoneEntity
import com.pelnono.idkey.model.type.PhoneType
import com.pelnono.idkey.viewmodel.IdKeyViewModel
import com.pelnono.imbase.R
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.user.viewmodel.LoginViewModel

/**
 * Adds a phone to the identity key being registered for someone else: the number counts once the
 * code sent to it by SMS is verified, and goes back as a PhoneEntity under "extra_data_model".
 */
class AddIdKeyUserPhoneActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 30207

        fun startActivityForResult(activity: Activity, title: String?) {
            activity.startActivityForResult(
                Intent(activity, AddIdKeyUserPhoneActivity::class.java).putExtra("extra_title", title), REQUEST_CODE
            )
        }
    }

    private val loginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }
    private val viewModel by lazy { ViewModelProvider(this)[IdKeyViewModel::class.java] }
    private lateinit var phone: EditText
    private lateinit var code: EditText

    override fun getLayoutId() = R.layout.activity_add_id_key_user_phone

    override fun initView() {
        super.initView()
        setHeadTitle(intent.getStringExtra("extra_title"))
        phone = findViewById(R.id.et_id_key_phone)
        code = findViewById(R.id.et_id_key_code)
        findViewById<TextView>(R.id.tv_id_key_get_code).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: android.view.View) {
                loginViewModel.sendSmsCode(SendSmsCodeParam(phone.text.toString().trim(), 0, 0))
            }
        })
        findViewById<TextView>(R.id.tv_id_key_phone_sure).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: android.view.View) {
                viewModel.verifySmsCode(VerifySmsCodeParam(phone.text.toString().trim(), 0, 0, code.text.toString().trim()))
            }
        })
        viewModel.verifySuccess.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("extra_data_model", PhoneEntity().apply {
                this.phone = this@AddIdKeyUserPhoneActivity.phone.text.toString().trim()
                type = PhoneType.PRE_REGISTER
            }))
            finish()
        }
    }
}
