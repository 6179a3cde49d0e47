/*
 * Base activity that drives one shared register layout as a login, phone-binding or cancellation
 * screen, switching a single EditText between password, verification-code and phone input.
 * initView caches views and adds two layout listeners. One records the bottom toolbar height. The
 * other, on each window layout, finds where the soft keyboard begins and shifts the linearHugou
 * block up with a negative top margin when the keyboard would cover it, then resets the margin
 * once the keyboard is gone. The view-mode methods rewrite input type, hint, length filter and
 * visibility, and the checked state of cbRegisterMode picks which validation and mode view apply.
 * countDown runs a 60 second resend timer, which onDestroy cancels.
 */
package com.pelnono.user.ui

import android.content.res.Configuration
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityRegisterBinding
import com.pelnono.user.relation.DeviceInfoHelper
import com.yh.app_core.log.Logger

/**
 * editText, getCode and loginBtn are assigned only in initView, and timer only in countDown;
 * reading them earlier throws UninitializedPropertyAccessException.
 */
abstract class BaseLoginViewActivity : BaseBindActivity<ActivityRegisterBinding>() {


    lateinit var editText: EditText

    /**
     * Replaced on each countDown call, so onDestroy cancels only the most recent instance.
     */
    lateinit var timer: CountDownTimer

    lateinit var getCode: TextView

    lateinit var loginBtn: Button

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        super.initView()
        getCode = b.tvRegisterGetCode
        loginBtn = b.btnRegisterLogin
        editText = b.etRegisterAccount

        // The listener stays attached while the toolbar height is still 0, so later layout passes
        // retry until a positive height is read.
        val vto = bottomToolBar?.viewTreeObserver
        if (vto != null) {
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    bottomExceptionHeight = bottomToolBar?.height!!
                    if (bottomExceptionHeight > 0) {
                        if (vto.isAlive) vto.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        val decorView = window.decorView

        val ll = decorView.viewTreeObserver

        // Runs on every layout of the whole window, so showing or hiding the keyboard triggers it.
        ll.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)

                val screenHeight = decorView.rootView.height

                // heightDiff is the window height hidden below the visible frame. For example,
                // with root 2000 and visible bottom 1200 it is 800, and with a toolbar of 150
                // keyboardY becomes 2000 - 800 - 150 = 1050.
                val heightDiff = screenHeight - r.bottom

                //软键盘顶部可用的纵坐标（扣除底部栏高度）
                val keyboardY = screenHeight - heightDiff - bottomExceptionHeight


                // A new pre-draw listener is added for each global layout, so the position check
                // runs against the layout that is about to be drawn.
                val vto = b.linearHugou.viewTreeObserver
                vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // In landscape the listener returns without removing itself, so it stays
                        // attached and the margin is left as it is.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            return true
                        }
                        // Removed before measuring, so each listener adjusts the margin at most
                        // once.
                        vto.removeOnPreDrawListener(this)

                        val loginBottom = b.linearHugou.bottom

                        // With keyboardY 1050 and bottom 1200, tempY is -150, and that top margin
                        // lifts the block so its bottom meets the keyboard edge; the cast requires
                        // a LinearLayout parent.
                        if (loginBottom > keyboardY) {
                            Logger.log("aaa", "需要上移")
                            val tempY = keyboardY - loginBottom
                            val lp = b.linearHugou.layoutParams as LinearLayout.LayoutParams
                            lp.setMargins(0, tempY, 0, 0)
                            b.linearHugou.layoutParams = lp
                        } else {
                            Logger.log("aaa", "未遮挡")
                            val lp = b.linearHugou.layoutParams as LinearLayout.LayoutParams
                            // The margin is reset only when heightDiff is below 100 and a shift is
                            // actually applied, which avoids needless relayouts.
                            if (heightDiff < 100 && lp.topMargin != 0) {
                                lp.setMargins(0, 0, 0, 0)
                                b.linearHugou.layoutParams = lp
                            }
                        }
                        // Returning true lets the current draw proceed.
                        return true
                    }
                })
            }
        })

    }

    open fun getEtText(): String {
        // The predicate trims leading and trailing spaces and control characters.
        return b.etRegisterAccount.text.toString().trim { it <= ' ' }
    }

    /** 是否登录按钮可点击 */
    fun setBtnLoginClickable(isClickable: Boolean) {
        // The disabled look comes only from alpha 0.5; isEnabled is not touched.
        b.btnRegisterLogin.isClickable = isClickable
        if (isClickable) {
            b.btnRegisterLogin.alpha = 1.0f
        } else {
            b.btnRegisterLogin.alpha = 0.5f
        }
    }

    private fun setInputType(inputType: Int) {
        b.etRegisterAccount.inputType = inputType
    }


    /** 登录用
     * @return 是否可以点击登录按钮*/
    fun isClickableForLogin(s: Editable): Boolean {
        // When checked, input is checked as a hg number; otherwise it is checked as a phone
        // number.
        if (b.cbRegisterMode.isChecked) {
            return verifyHgNumember(s.toString())
        } else {
            return isMobile(s.toString())
        }
    }

    /** 绑定用
     * @return 是否可以点击绑定按钮*/
    fun isClickableForDeputyBind(s: Editable): Boolean {
        // Each call also relabels the button as bind.
        b.btnRegisterLogin.setText(R.string.bind)
        return if (s.isNotEmpty()) {
            isClickableForLogin(s)
        } else {
            false
        }
    }

    fun isMobile(inputContent: String): Boolean {
        // Spaces are removed first, so "12 34" is checked as "1234".
        return DeviceInfoHelper.isPhoneNumber(inputContent.replace(" ", ""))
    }

    /** 校验兄长号格式 */
    private fun verifyHgNumember(inputContent: String): Boolean {
        return ClipboardHelper.isHgNumber(inputContent)
    }

    /** 根据登录方式切换密码或验证码输入视图 */
    fun loginPswOrCodeView() {
        setSubTitle(R.string.login_back)
        // The old text is cleared before the new mode's filters and input type are applied.
        b.etRegisterAccount.setText("")
        // The same verify-code icon is used in both modes.
        setEditTextCompoundDrawables(R.drawable.icon_verify_code)
        if (b.cbRegisterMode.isChecked) {
            verifyCodeLoginView()
        } else {
            pswLoginView()
        }
        // The show-password checkbox appears only in password mode; setPswShow then shows code
        // input plainly and masks password input.
        b.cbLoginShowPsw.visibleOrGone(!b.cbRegisterMode.isChecked)
        setPswShow(b.etRegisterAccount, b.cbRegisterMode.isChecked)
    }

    /** 密码登录视图：隐藏获取验证码按钮，限制输入16位 */
    open fun pswLoginView() {
        setHeadTitle(R.string.hint_password_title)
        // Unchecked to match the masked state that loginPswOrCodeView applies right after.
        b.cbLoginShowPsw.isChecked = false
        b.etRegisterAccount.inputType = InputType.TYPE_CLASS_TEXT
        b.tvRegisterGetCode.gone()
        b.etRegisterAccount.setHint(R.string.hint_password)
        b.cbRegisterMode.setText(R.string.verify_code_login)
        b.tvRegisterAccountException.gone()
        // Assigning filters replaces every filter the previous mode set.
        b.etRegisterAccount.filters = arrayOf<InputFilter>(LengthFilter(16))
    }

    /** 验证码登录视图：显示获取验证码按钮，限制输入7位 */
    open fun verifyCodeLoginView() {
        setHeadTitle(R.string.hint_verify_code_title)
        b.etRegisterAccount.inputType = InputType.TYPE_CLASS_NUMBER
        b.tvRegisterGetCode.visible()
        b.etRegisterAccount.setHint(R.string.hint_verify_code)
        b.cbRegisterMode.setText(R.string.psw_login)
        b.tvRegisterAccountException.gone()
        // The tip text is set while the view is kept gone.
        b.tvRegisterAccountException.setText(R.string.no_get_verify_code_tip)
        b.etRegisterAccount.filters = arrayOf<InputFilter>(LengthFilter(7))
    }

     /** 绑定手机号视图 */
    fun setBindPhoneView() {
        // Runs the shared setup first, so everything below overrides its hint, filters, visibility
        // and masking.
        loginPswOrCodeView()
        b.etRegisterAccount.setCompoundDrawables(null, null, null, null)
        b.cbRegisterMode.gone()
        b.cbLoginShowPsw.gone()
        b.etRegisterAccount.setText(null)
        b.cbRegisterMode.isChecked = false
        b.etRegisterAccount.setHint(R.string.register_et_phone_hint)
        b.tvRegisterTip.setText(R.string.hgnumber_no_bindphone_tip)
        // Allows 13 characters; isMobile removes spaces before validating.
        b.etRegisterAccount.filters = arrayOf<InputFilter>(LengthFilter(13))
        b.etRegisterAccount.inputType = InputType.TYPE_CLASS_PHONE
        b.btnRegisterLogin.setText(R.string.bind_phone)
        b.cbRegisterMode.gone()
        b.tvCountry.visible()
        b.cbRegisterMode.isChecked = true
        // Phone digits are shown unmasked.
        setPswShow(b.etRegisterAccount, true)
    }

    /** 注销时输入验证码的视图 */
    open fun setCancellationView() {
        // Changes only the input type; the transformation method from the previous mode stays in
        // place.
        setInputType(InputType.TYPE_CLASS_NUMBER)
        b.tvRegisterGetCode.visibleOrGone(true)
        b.etRegisterAccount.setHint(R.string.hint_verify_code)
        b.cbRegisterMode.visibility = View.GONE
        b.btnRegisterLogin.setText(R.string.sure)
        b.etRegisterAccount.filters = arrayOf<InputFilter>(LengthFilter(7))
        setAccountExceptionVisible(false)
        b.tvCountry.gone()
    }


    /** 设置错误提示  */
    open fun setErrorTipText(resId: String) {
        // Shows the given string directly, while the Int overload looks up a string resource.
        SnackBarUtils.showSnackBar(resId)
    }


    /** 设置错误提示
     * @param resId this variable is resourceId
     */
    open fun setErrorTipText(resId: Int) {
        SnackBarUtils.showSnackBarRes(resId)
    }

    open fun setGetCodeText(@StringRes resId: Int) {
        b.tvRegisterGetCode.setText(resId)
    }

    private fun setAccountExceptionVisible(visible: Boolean) {
        b.tvRegisterAccountException.visibleOrGone(visible)
    }


    /** 设置输入框左侧图标，为null时清除  */
    fun setEditTextCompoundDrawables(@DrawableRes leftId: Int?) {
        // Null clears all four compound drawables.
        if (leftId == null) {
            b.etRegisterAccount.setCompoundDrawables(null, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(this, leftId)
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set to
            // its intrinsic size first.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            b.etRegisterAccount.setCompoundDrawables(drawable, null, null, null)
        }
    }

    fun setPswShow(editText: EditText, show: Boolean) {
        // The cursor is saved and restored because changing the transformation method can move it.
        val selectionStart = editText.selectionStart
        if (show) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(selectionStart)
    }

    /**
     * Stays 0 until the toolbar is measured, so keyboardY ignores the toolbar before then.
     */
    private var bottomExceptionHeight: Int = 0

    open fun countDown() {
        // Runs 60 s with 1 s ticks; at millisUntilFinished 59800 the label reads "59秒". The view
        // stays disabled while ticking and is re-enabled in onFinish.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                b.tvRegisterGetCode.isEnabled = false
                b.tvRegisterGetCode.text = (millisUntilFinished / 1000).toString() + "秒"
            }

            override fun onFinish() {
                b.tvRegisterGetCode.setText(R.string.app_retrieve_code)
                b.tvRegisterGetCode.isEnabled = true
            }
        }
        timer.start()
    }

    override fun onDestroy() {
        // The guard is needed because countDown may never have run.
        if (::timer.isInitialized) timer.cancel()
        super.onDestroy()
    }

}
