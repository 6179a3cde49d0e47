/*
 * Replaces the account stored for the current user. Tapping b.f sends the b.j text to
 * LoginViewModel.A, and the bottom toolbar button submits b.e's text with it through viewModel.f.
 * Results come back through the LiveData from n() and j(), which getData observes. A non-null n()
 * value starts a 60-second lockout on b.f, and a true j() value saves the new account and closes
 * the screen.
 */
package com.pelnono.security

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAccountChangeBinding
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.viewmodel.LoginViewModel

/*更换账号*/
class ChangeAccountActivity : BaseBindActivity<ActivityAccountChangeBinding>() {

    /**验证码倒计时*/
    lateinit var timer: CountDownTimer
    private val viewModel by viewModels<LoginViewModel>()

    override fun getData() {
        viewModel.n().observe(this) { onCodeSent(it) }
        viewModel.j().observe(this) { onAccountChanged(it) }
    }

    override fun bindEventListener() {
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view = v as TextView
                val account = b.j.text.toString()
                // An empty field blocks the request and shows the field's own hint as the error
                // text.
                if (account.isEmpty()) {
                    ToastUtils.error(b.j.hint.toString())
                } else {
                    //获取验证码
                    val param = SendSmsCodeParam(account, 0, 433184)
                    // The result is not returned here; it arrives through the n() observer set up
                    // in getData.
                    viewModel.A(this@ChangeAccountActivity, param, App.instance.getUserInfo.key)
                }
            }
        }.also {
            b.f.setOnClickListener(it)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.change_account)
        b.s.visibleOrGone(true)
        b.D.visibleOrGone(true)
        b.D.setText(R.string.change_account_tip)
        b.h.visible()
        b.f.isClickable = false
        // The insets are given in dp and converted to pixels, so they scale with screen density.
        b.z.setPadding(10F.dp2px().toInt(), 0, 0, 0)
        b.j.setPadding(28F.dp2px().toInt(), 0, 0, 0)
        b.j.setCompoundDrawables(null, null, null, null)
        b.t.gone()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            val account = b.j.text.toString()
            val code = b.e.text.toString()
            // The account is checked first, then the code; viewModel.f runs only when both are
            // non-empty.
            if (account.isEmpty()) {
                ToastUtils.error(b.j.hint.toString())
            } else if (code.isEmpty()) {
                ToastUtils.error(b.e.hint.toString())
            } else {
                viewModel.f(code, account)
            }
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_change
    }

    private fun countDown() {
        // 60000 ms with a 1000 ms interval gives about one tick per second for a minute.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                b.f.setTextColor(getAttrColor(R.styleable.app_color_attrs_titleTextColor))
                b.f.isEnabled = false
                // Integer division floors the remaining time, e.g. 45,500 ms shows "45秒".
                b.f.text = "${millisUntilFinished / 1000}秒"
            }

            override fun onFinish() {
                b.f.setTextColor(getAttrColor(R.styleable.app_color_attrs_platformWorkColor))
                b.f.setText(R.string.app_retrieve_code)
                b.f.isEnabled = true
            }
        }
        timer.start()
    }

    private fun onCodeSent(code: String?) {
        if (code != null) {
            countDown()
            ToastUtils.success(getString(R.string.send_code_success, b.j.text.toString()))
            b.f.setText(R.string.app_retrieve_code)
        }
    }

    private fun onAccountChanged(success: Boolean) {
        if (success) {
            // The in-memory user info is updated first, so the copy encoded under "userinfo"
            // already holds the new account.
            App.instance.getUserInfo.account = b.j.text.toString()
            App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
            finish()
        }
    }

    override fun onDestroy() {
        // timer is set only in countDown, so it is uninitialized if no code was sent and cancel
        // would throw; cancelling stops ticks from touching views after destruction.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroy()
        // The success toast appears only if j() last held true; other exits show nothing.
        if (viewModel.j().value == true) {
            ToastUtils.success(R.string.change_account_success)
        }
    }

}
