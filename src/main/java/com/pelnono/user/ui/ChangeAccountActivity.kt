/*
 * Lets the user replace the bound phone number by requesting a verification code for a new number
 * and then submitting that code with the number. The activity is its own TextWatcher on both input
 * fields, and afterTextChanged decides whether each button is usable. A single click listener
 * serves both buttons and calls either LoginViewModel.sendSmsCode or changeAccount, depending on
 * the view id. getData creates the view model and observes its results: a code result starts a
 * one-minute countdown on the code button, and a true accountChanged closes the screen. onDestroy
 * then shows the success message.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityRegisterBinding
import com.pelnono.user.relation.DeviceInfoHelper
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.viewmodel.LoginViewModel

import com.yh.app_core.log.Logger

/**
 * 更换已绑定账号
 */
class ChangeAccountActivity : BaseLoginViewActivity(), TextWatcher {

    /**
     * Created in getData; the click handler, observers and onDestroy all read it, so getData must
     * run before any of them.
     */
    private lateinit var viewModel: LoginViewModel

    /**
     * 输入文字改变(输入之后)
     */
    override fun afterTextChanged(s: Editable?) {
        // Spaces are removed before the phone check, matching the value the click handler sends;
        // the code button depends only on this result.
        val phoneOk = DeviceInfoHelper.isPhoneNumber(b.etRegisterAccount.text.toString().replace(" ", ""))
        b.changeCodeGetCode.isClickable = phoneOk
        val codeOk = ClipboardHelper.isVerifyCode(b.changeCode.text.toString())
        // The submit button needs both a valid code and a valid number, and both checks run again
        // whenever either field changes.
        b.btnRegisterLogin.isClickable = codeOk && phoneOk
        // Alpha follows clickability: 1 when the button is usable, 0.5 when it is blocked.
        if (b.changeCodeGetCode.isClickable) {
            b.changeCodeGetCode.alpha = 1f
        } else {
            b.changeCodeGetCode.alpha = 0.5f
        }
        if (b.btnRegisterLogin.isClickable) {
            b.btnRegisterLogin.alpha = 1f
        } else {
            b.btnRegisterLogin.alpha = 0.5f
        }
    }

    /**
     * 输入文字改变(输入之前)
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("beforeTextChanged")
    }

    override fun bindEventListener() {
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The number is sent with the same space stripping used for validation.
                val phoneNumber = b.etRegisterAccount.text.toString().replace(" ", "")
                // Any view other than the code button is treated as submit, which holds because
                // only these two buttons are registered below.
                if (v.id == R.id.change_code_get_code) {
                    // 获取验证码
                    val sendSmsCodeParam = SendSmsCodeParam(phoneNumber, 0, 433184)
                    viewModel.sendSmsCode(
                        sendSmsCodeParam,
                        App.instance.getUserInfo.key
                    )
                } else {
                    // 更改账号
                    val code = b.changeCode.text.toString()
                    viewModel.changeAccount(code, phoneNumber)
                }
            }
        }
        setViews(singleClickListener, b.changeCodeGetCode, b.btnRegisterLogin)
        // Registering this activity on both fields means afterTextChanged runs for edits in either
        // one.
        b.etRegisterAccount.addTextChangedListener(this)
        b.changeCode.addTextChangedListener(this)
    }

    /**
     * 发送验证码后开始倒计时
     */
    override fun countDown() {
        // 倒计时一分钟
        timer = object : CountDownTimer(1 * 60 * 1000L, 1000L) {
            // After 60 000 ms the button gets its retrieve text back and is enabled again.
            override fun onFinish() {
                b.changeCodeGetCode.setText(R.string.app_retrieve_code)
                b.changeCodeGetCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // The button is disabled on each tick. Remaining seconds are truncated, so 59 400
                // ms shows as 59秒.
                b.changeCodeGetCode.isEnabled = false
                b.changeCodeGetCode.setText((millisUntilFinished / 1000).toString() + "秒")
            }

        }
        // Assigns the inherited timer field before starting it, so the base class can reach the
        // running countdown.
        timer.start()
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // Any non-null result counts as a successful send; null emissions do nothing.
        viewModel.smsCodeResult.observe(this, Observer {
            it?.let {
                countDown()
                SnackBarUtils.showSnackBarRes2(R.string.send_code_success)
                b.changeCodeGetCode.setText(R.string.app_retrieve_code)
            }
        })
        viewModel.accountChanged.observe(this, Observer {
            // Only true closes the screen; the success message is shown later in onDestroy rather
            // than here.
            if (it) {
                // 更换成功
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.change_account)
        b.titleIcon.setText(R.string.bind_new_number)
        b.btnRegisterLogin.setText(R.string.done)
        b.numberTipTv.setText(R.string.change_account_tip)
        b.cbRegisterMode.gone()
        b.changePhoneLlyt.visible()
        // The code button starts blocked until afterTextChanged finds a valid number.
        b.changeCodeGetCode.isClickable = false
        b.changeCodeGetCode.alpha = 0.5f
        b.etRegisterAccount.setCompoundDrawables(null, null, null, null)// 去掉图片
    }

    override fun showToolbar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, ChangeAccountActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("onTextChanged")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Comparing with == true also handles a null value; this line reads viewModel, so getData
        // must have run first.
        if (viewModel.accountChanged.value == true) {
            // 更换成功
            SnackBarUtils.showSnackBarRes2(R.string.change_account_success)
        }
    }
}
