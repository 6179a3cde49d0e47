/*
 * Lets the user link a phone number using an SMS code. The phone field is reformatted live into
 * 3-4-4 digit groups. Tapping the get-code view asks LoginViewModel to send an SMS, and the bottom
 * toolbar's confirm button checks both fields before asking LinkedNvrViewModel to load by phone. A
 * non-null smsCodeResult starts a 60-second countdown that keeps the code button disabled until it
 * ends. The screen removes itself through AppManager when a RelationBatchEvent arrives on the main
 * thread, and onDestroy cancels any running countdown.
 */
package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityMobileNumberAssociationBinding
import com.pelnono.monitor.entity.event.RelationBatchEvent
import com.pelnono.monitor.entity.params.ListByPhoneParam
import com.pelnono.monitor.vm.LinkedNvrViewModel
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.viewmodel.LoginViewModel
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MobileNumberAssociationActivity : BaseBindActivity<ActivityMobileNumberAssociationBinding>(), TextWatcher {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MobileNumberAssociationActivity::class.java))
        }
    }

    /**
     * Sent as an Int in the SMS request and as its decimal string in ListByPhoneParam, so both
     * requests carry the same business type.
     */
    private val bizType = 515520
    val loginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    val viewModel by lazy { ViewModelProvider(this).get(LinkedNvrViewModel::class.java) }
    /**
     * Holds the running countdown so onDestroy can cancel it; each call to countDown replaces it
     * with a new timer.
     */
    var timer: CountDownTimer? = null
    //获取验证码按钮的60秒倒计时
    private fun countDown() {
        // Ticks every second for 60 seconds; each tick keeps the view disabled and shows the whole
        // seconds left, e.g. 42000 ms left shows "42秒".
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                b.tvRegisterGetCode.setTextColor(getAttrColor(this@MobileNumberAssociationActivity,R.styleable.app_color_attrs_titleTextColor))
                b.tvRegisterGetCode.setEnabled(false)
                b.tvRegisterGetCode.text = "${millisUntilFinished / 1000}秒"

            }

            override fun onFinish() {
                b.tvRegisterGetCode.setTextColor(getAttrColor(this@MobileNumberAssociationActivity,R.styleable.app_color_attrs_platformWorkColor))
                b.tvRegisterGetCode.text = getString(R.string.app_retrieve_code)
                b.tvRegisterGetCode.setEnabled(true)
            }
        }
        timer!!.start()
    }
    /**
     * Only a non-null result counts as sent; a null result starts no countdown and shows no toast.
     */
    private fun onSendCodeResult(it: String?) {
        it?.let {
            countDown()
            ToastUtils.error(getString(R.string.send_code_success, account))
            b.tvRegisterGetCode.text = getString(R.string.app_retrieve_code)
        }
    }

    /**
     * Strips spaces before checking, so formatted input such as "138 1234 5678" is tested as bare
     * digits.
     */
    private fun isMobile(inputContent: String): Boolean {
        return inputContent.replace(" ", "").isPhoneNum()
    }
    /**
     * Checks the phone number first and then the code, showing an error toast and stopping at the
     * first failure; the request goes out only when both pass.
     */
    private fun associatePhone() {
        val account = account
        if (!isMobile(account)) {
            ToastUtils.error(R.string.error_phone_number_hint)
            return
        }
        val code = b.etVerifyCode.text.toString()
        if (!StringUtil.isVerifyCode(code)) {
            ToastUtils.error(R.string.verify_code_error_tip)
            return
        }
        viewModel.loadListByPhone(
            ListByPhoneParam(
                code, account, bizType.toString()
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mobile_number_association
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure,true)
        bottomToolBar?.setBtnActionListener {
            associatePhone()
        }
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.other_ways_to_associate)
    }
    override fun bindEventListener() {
        super.bindEventListener()
        // The activity is its own TextWatcher, so every edit of the phone field passes through
        // onTextChanged below.
        b.etPhone.addTextChangedListener(this)
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (b.tvRegisterGetCode === v) {
                    //发送验证码
                    loginViewModel.sendSmsCode(SendSmsCodeParam(account, 0, bizType))
                }
            }
        }, b.tvRegisterGetCode)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventBus.getDefault().register(this)
        b.etPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        // Thirteen characters fit eleven digits plus the two spaces that onTextChanged inserts.
        b.etPhone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(13)))

    }
    override fun getData() {
        super.getData()
        loginViewModel.smsCodeResult.observe(this, { onSendCodeResult(it) })
    }

    /**
     * Read fresh from the field on each access, with every space removed.
     */
    private val account: String
        get() {
            return b.etPhone.text.toString().replace(" ".toRegex(), "")
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RelationBatchEvent) {
        // Any RelationBatchEvent closes this screen, whatever it contains.
        AppManager.instance().removeActivity(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("TAG_ZWT_TEXT","s:${s}")
    }

    // 将输入的手机号格式化为 "xxx xxxx xxxx"，最多11位数字
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s)) {
            // Splits the new text into the part before the edit, the inserted characters and the
            // part after, so that only the inserted part gets trimmed.
            val et1: CharSequence = s!!.subSequence(0, start)
            var et2: CharSequence = s.subSequence(start, start + count)
            val et3: CharSequence = s.subSequence(start + count, s.length)
            // Counts the non-space characters that were already present around the edit.
            val count3: Int = et1.toString().replace(" ".toRegex(), "").length + et3.toString()
                .replace(" ".toRegex(), "").length
            var count1: Int
            if (count3 >= 0) {
                count1 = count3
            } else {
                return
            }
            // If the insertion would push the count past 11 digits, only its first 11 - count1
            // non-space characters are kept; e.g. with 9 digits present, pasting "12345" keeps
            // "12".
            if (et2.toString().replace(" ".toRegex(), "").length > 11 - count1) {
                val deleteRange = TextUtils.substring(
                    et2.toString().replace(" ".toRegex(), ""),
                    0, 11 - count1
                )
                et2 = deleteRange
            }
            // Rebuilds the text with spaces dropped except at indexes 3 and 8, inserting a space
            // before a character whenever the built length reaches 4 or 9; e.g. "13812345678"
            // becomes "138 1234 5678".
            var backString = et1.toString() + et2.toString() + et3.toString()
            val formatChart = StringBuilder()
            for (i in 0 until backString.length) {
                if (i == 3 || i == 8 || backString[i] != ' ') {//第4位和第9位保留原字符,其余位置去掉空格
                    formatChart.append(backString[i])
                    if (formatChart.length == 4 || formatChart.length == 9) { //格式化后的长度是4或9的时候,并且最后一位不是空格的话,在其前面添加空格
                        if (formatChart[formatChart.length - 1] != ' ') {
                            formatChart.insert(formatChart.length - 1, ' ')
                        }
                    }
                }
            }
            // Setting the text below fires this method again; an already formatted string
            // reformats to itself, so this return ends that second pass.
            if (formatChart.toString() == backString.toString()) {//如果格式化之后没有变化，则输入的文字，不做改变。
                return
            }
            backString = formatChart.toString()
            b.etPhone.text = Editable.Factory.getInstance().newEditable(backString)
            val selectEndIndex: Int = b.etPhone.text.toString().length
            // Puts the cursor at the end after reformatting, wherever the edit was made.
            b.etPhone.setSelection(selectEndIndex)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        Logger.log("TAG_ZWT_TEXT","s:${s}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer update the views after the activity is
        // destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
    }

}
