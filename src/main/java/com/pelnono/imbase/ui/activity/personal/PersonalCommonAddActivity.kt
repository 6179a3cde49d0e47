/*
 * Screen for adding a phone number or an email address to the user's contact list, or for editing
 * an existing email. The launching intent picks the mode (1 for phone, 2 for email) and may carry
 * a current value, and a non-empty value marks editing. initView sets titles, hint, icon and input
 * type for that mode. The get-code button validates the input, asks the view model to send an SMS
 * or email code, and on success starts a countdown; save validates and calls the view model. The
 * LiveData observers registered in getData close the screen with RESULT_OK and the resulting
 * PersonCommon under "data".
 */
package com.pelnono.imbase.ui.activity.personal

import com.yh.app_core.log.Logger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityPersonalCommonAddBinding
import com.pelnono.imbase.model.param.AddUserEmailParam
import com.pelnono.imbase.model.param.AddUserMobileParam
import com.pelnono.imbase.model.param.ModifyUserEmailParam
import com.pelnono.imbase.viewmodel.PersonalCommonAddViewModel
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.param.SendSmsCodeParam

class PersonalCommonAddActivity : BaseBindActivity<ActivityPersonalCommonAddBinding>(), TextWatcher {

    /**
     * Prefilled text from the intent; it is empty when adding.
     */
    private var value: String = ""
    /**
     * Mode from the intent, compared with PHONE_TYPE and MAIL_TYPE; any other value, including the
     * default 0, matches no branch, so neither the UI setup nor either button acts.
     */
    private var type: Int = 0
    var isEdit: Boolean = false //修改

    private val PHONE_TYPE = 1
    private val MAIL_TYPE = 2

    private lateinit var personCommon: PersonCommon

    /**
     * Gate for the save button, kept equal to whether the trimmed input is non-empty by
     * afterTextChanged.
     */
    private var isCanClick = false

    lateinit var userInfo: GetUserInfo
    lateinit var userInfoEntity: GetUserInfoEntity

    private lateinit var viewModel: PersonalCommonAddViewModel

    /**
     * Dispatches by view identity: save only runs while isCanClick is true, but get-code runs
     * regardless and relies on its own validation.
     */
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnSave -> {
                    if (isCanClick) bottomBtnClickFn()
                }
                b.tvGetCode -> {
                    getCodeClickFn()
                }
            }
        }
    }

    /**
     * Each check* helper returns true when the input is invalid, after showing a snackbar, so true
     * means stop; for email this includes the duplicate-address check.
     */
    private fun getCodeClickFn() {
        val inputValue = getValue()
        when (type) {
            PHONE_TYPE -> {
                if (checkPhone(inputValue)) return
                sendCode(inputValue)
            }
            MAIL_TYPE -> {
                if (checkMail(inputValue)) return
                val sendEmailParam = AddUserEmailParam()
                sendEmailParam.email = inputValue
                viewModel.sendEmailCode(sendEmailParam)
            }
        }
    }

    /**
     * Phone always goes through the add path, even when isEdit is true; only email has an edit
     * path.
     */
    private fun bottomBtnClickFn() {
        when (type) {
            PHONE_TYPE -> {
                saveMobile()
            }
            MAIL_TYPE -> {
                if (isEdit) {
                    updateEmail()
                } else {
                    saveEmail()
                }
            }

        }
    }

    private fun sendCode(inputValue: String) {
        val sendSmsCodeParam = SendSmsCodeParam(inputValue, 0, 521507)
        viewModel.sendSmsCode(sendSmsCodeParam)
    }

    /**
     * Fails on empty input or on input that isPhoneNum rejects, showing a different message for
     * each.
     */
    private fun checkPhone(entry: String): Boolean {
        if (TextUtils.isEmpty(entry)) {
            SnackBarUtils.showSnackBarRes(R.string.warn_phone_same)
            return true
        } else if (!entry.isPhoneNum()) {
            SnackBarUtils.showSnackBarRes(R.string.err_phone)
            return true
        }
        return false
    }

    private fun saveMobile() {
        val inputValue = getValue()
        if (checkPhone(inputValue)) return
        val addUserMobileParam = AddUserMobileParam()
        addUserMobileParam.number = inputValue
        viewModel.addUserMobile(addUserMobileParam)
    }

    companion object {
        private const val TYPE = "type"
        private const val VALUE = "value"
        private const val PARAM = "param"

        /**
         * Launches without a result channel, so the RESULT_OK intent set on success is not
         * delivered back to the caller.
         */
        fun startActivity(context: Context, type: Int, hgNumber: String?, personCommon: PersonCommon?) {
            val intent = Intent(context, PersonalCommonAddActivity::class.java)
            intent.putExtra(VALUE, hgNumber)
            intent.putExtra(TYPE, type)
            intent.putExtra(PARAM, personCommon)
            context.startActivity(intent)
        }

        /**
         * Use this entry point when the caller needs the saved PersonCommon back from the "data"
         * extra.
         */
        fun startActivityForResult(context: Activity, type: Int, hgNumber: String?, personCommon: PersonCommon?) {
            val intent = Intent(context, PersonalCommonAddActivity::class.java)
            intent.putExtra(VALUE, hgNumber)
            intent.putExtra(TYPE, type)
            intent.putExtra(PARAM, personCommon)
            context.startActivityForResult(intent, 28)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_common_add
    }

    override fun getIntentData() {
        super.getIntentData()
        value = intent.getStringExtra(VALUE) ?: ""
        type = intent.getIntExtra(TYPE, 0)
        // Falls back to an empty PersonCommon so that updateEmail can read personCommon.id without
        // a lateinit failure.
        personCommon = intent.getParcelableExtra(PARAM) ?: PersonCommon()
        // Editing is inferred from the passed value alone; for example, a null or "" hgNumber
        // means adding.
        isEdit = !TextUtils.isEmpty(value)
    }

    /**
     * These observers must exist before any request is sent, or that request's result would not
     * close the screen or start the countdown.
     */
    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalCommonAddViewModel::class.java)
        viewModel.smsCodeResult.observe(this, Observer {
            sendCodeResultSuccess(R.string.success_sendCode_hint)
        })
        viewModel.emailCodeResult.observe(this, Observer {
            sendCodeResultSuccess(R.string.error_send_mail_code)
        })
        viewModel.mobileResult.observe(this, Observer {
            addUserResultSuccess(it)
        })
        viewModel.emailResult.observe(this, Observer {
            addUserResultSuccess(it)
        })
    }

    /**
     * Shared by the mobile and email add results: returns the server-side PersonCommon and closes
     * the screen.
     */
    private fun addUserResultSuccess(common: PersonCommon) {
        SnackBarUtils.showSnackBarRes2(R.string.success_add)
        val intent = Intent()
        intent.putExtra("data", common)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun saveEmail() {
        val inputValue = getValue()
        if (checkMail(inputValue)) return
        val addUserEmailParam = AddUserEmailParam()
        addUserEmailParam.email = inputValue
        viewModel.addUserEmail(addUserEmailParam)
    }

    private fun sendCodeResultSuccess(id: Int) {
        SnackBarUtils.showSnackBarRes2(id)
        countDown()
    }

    /**
     * The checks run in order (empty, then format, then already on the account), so only the first
     * failure is reported.
     */
    private fun checkMail(entry: String): Boolean {
        if (TextUtils.isEmpty(entry)) {
            SnackBarUtils.showSnackBarRes(R.string.warn_email_same)
            return true
        } else if (!StringUtil.isEmail(entry)) {
            SnackBarUtils.showSnackBarRes(R.string.err_email)
            return true
        } else if (isInputEmailExit(entry)) {
            SnackBarUtils.showSnackBarRes(R.string.email_already_exist)
            return true
        }
        return false
    }

    private fun isInputEmailExit(entry: String): Boolean {
        val listEmail = userInfoEntity.userEmails ?: return false
        if (listEmail.isNotEmpty()) {
            for (email in listEmail) {
                if (email.email == entry) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Recreated on every successful code send; onDestroy cancels whichever instance was started
     * last.
     */
    lateinit var timer: CountDownTimer
    /**验证码倒计时  */
    private fun countDown() {
        // Runs for 60 000 ms with 1 000 ms ticks, so the label counts down from about "59s" and
        // the button stays disabled until onFinish restores the text and enables it.
        timer = object : CountDownTimer(1000 * 60.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                b.tvGetCode.isEnabled = false
                b.tvGetCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                b.tvGetCode.setText(R.string.app_retrieve_code)
                b.tvGetCode.isEnabled = true
            }
        }
        (timer as CountDownTimer).start()
    }

    /**
     * Cancelling first stops later ticks from touching the views of a destroyed activity; the
     * isInitialized check covers screens where no code was ever sent.
     */
    override fun onDestroy() {
        if (::timer.isInitialized) timer.cancel()
        super.onDestroy()
    }

    /**
     * Updates the email record identified by the id of the PersonCommon passed in at launch.
     */
    private fun updateEmail() {
        val inputValue = getValue()
        if (checkMail(inputValue)) return
        val param = ModifyUserEmailParam()
        param.id = personCommon.id
        param.email = inputValue
        viewModel.modifyUserEmail(param)
        viewModel.modifyEmailResult.observe(this, Observer {
            // The returned result is built locally from the input, the record id and the current
            // user id, not from the observed value.
            val commonResult = PersonCommon()
            commonResult.email = inputValue
            commonResult.id = param.id
            commonResult.userId = userInfo.id

            SnackBarUtils.showSnackBarRes2(R.string.success_edit)
            val intent = Intent()
            intent.putExtra("data", commonResult)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("onTextChanged")
    }

    /**
     * Updates the save button state from the trimmed text on every edit and hides any visible
     * error tip.
     */
    override fun afterTextChanged(s: Editable?) {
        setBtnClickState(!TextUtils.isEmpty(getValue()))
        if (b.tvAddErrorTip.visibility == View.VISIBLE) b.tvAddErrorTip.visibility = View.GONE
    }

    /**
     * Keeps the flag and the button's look in step: an active background with light text, or a
     * disabled background with grey text.
     */
    private fun setBtnClickState(isClick: Boolean) {
        isCanClick = isClick
        b.llBtnSave.setBackgroundResource(if (isClick) R.drawable.bg_radius_4 else R.drawable.bg_radius_4_disable)
        b.tvSave.setTextColor(ContextCompat.getColor(this, if (isClick) R.color.color_white_70 else R.color.color_tv_576070))
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, b.llBtnSave, b.tvGetCode)
        b.etValue.addTextChangedListener(this)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.personal_phone)
        setValue(value)
        userInfo = App.instance.getUserInfo
        // Requires a GetUserInfoEntity stored under "getUserWholeInfo"; without one, the !! throws
        // a NullPointerException while the view is being set up.
        userInfoEntity = App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        when (type) {
            PHONE_TYPE -> {
                setTitle(R.string.add_common_phone)
                showLeftAndTitle(R.string.add_common_phone)
                setHint(R.string.hint_phone_number)
            }
            MAIL_TYPE -> {
                // Only email mode changes its title for editing; phone mode always shows the add
                // title.
                val rId = if (isEdit) R.string.edit_common_mail else R.string.add_common_mail
                setTitle(rId)
                showLeftAndTitle(rId)
                setHint(R.string.hint_email_number)
                setAddTitle(rId)
                setIcon()
                setInputType()
            }
        }
    }

    private fun setInputType() {
        b.etValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }

    private fun setIcon() {
        val drawable = this.resources.getDrawable(R.drawable.icon_register_et_mail)
        // The bounds run from 1 dp to 17 dp across and 1 dp to 13 dp down, a 16×12 dp icon;
        // setCompoundDrawables draws with these bounds, so they must be set first.
        drawable.setBounds(context.dp2px(1), context.dp2px(1), context.dp2px(17), context.dp2px(13))
        b.etValue.setCompoundDrawables(drawable, null, null, null)
        b.etValue.compoundDrawablePadding = context.dp2px(8)
    }

    private fun showLeftAndTitle(titleId: Int) {
        setTitle(titleId)
        setHeadTitle(titleId)
    }

    private fun setHint(id: Int) {
        b.etValue.setHint(id)
    }

    private fun setAddTitle(id: Int) {
        b.tvAddTitle.setText(id)
    }

    /**
     * Puts the cursor at the end of the prefilled text.
     */
    fun setValue(hgId: String) {
        b.etValue.setText(hgId)
        b.etValue.setSelection(b.etValue.length())
    }

    /**
     * Trims characters with codes up to and including the space character from both ends, the same
     * rule as String.trim.
     */
    fun getValue(): String {
        val content = b.etValue.text.toString()
        var startIndex: Int = 0
        var endIndex: Int = content.length - 1
        var isStart: Boolean = false
        while (startIndex <= endIndex) {
            var start = content.get(if (isStart == false) startIndex else endIndex).toChar() <= ' '
            if (isStart == false) {
                if (start == false) {
                    isStart = true
                } else {
                    startIndex++;
                }
            } else {
                if (start == false) {
                    break;
                } else {
                    endIndex--;
                }
            }
        }
        // An empty or all-blank input leaves startIndex at endIndex + 1, so this returns ""
        // instead of throwing.
        return content.subSequence(startIndex, endIndex + 1).toString()
    }
}
