/*
 * Shows a QR code on a new device that an already logged-in device scans to approve this login,
 * then logs in with the approved key. initView reads the intent extras and asks
 * DeviceQrCodeViewModel for a code. The code observer draws the QR image off the main thread and
 * schedules a poll through mHandler. Each poll result either schedules another poll, asks for a
 * new code, or stops polling and calls scanCodeLogin; loginResult then handles the outcome.
 * mHandler holds the only pending poll, and onDestroy clears it.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableString
import android.text.TextUtils
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityNewDeviceLoginConfirmBinding
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.model.ListenerCodeEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.viewmodel.DeviceQrCodeViewModel
import com.pelnono.user.viewmodel.LoginViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.pelnono.base.extensions.appScope

/**
 *    desc   : 新设备扫码认证
 */
open class NewDeviceLoginConfirmActivity : BaseBindActivity<ActivityNewDeviceLoginConfirmBinding>() {
    /**
     * Filled from the "extra_phone" extra in initView and passed on to scanCodeLogin and
     * AuxValidationActivity.
     */
    lateinit var account: String

    //账号类型
    var curAccountType: Int by Delegates.notNull()

    //是否验证码登录
    var codeLogin: Boolean = false

    val deviceQrCodeViewModel: DeviceQrCodeViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_new_device_login_confirm

    /**
     * Runs on the main looper and acts only on CHECK_LISENCE messages whose payload is a String,
     * polling that key. Returning false lets the Handler's own handleMessage run as well.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        if (it.what == CHECK_LISENCE && it.obj is String) {
            deviceQrCodeViewModel.listenCode(it.obj as String)
        }
        false
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        // Holds the single bottom entry; bindEventListener matches its text to close the screen.
        val menus = arrayListOf(
            BottomMenuEntity(R.string.iconfont_name_login, getString(R.string.other_type_login))
        )
        bottomToolBar?.setBottomMenus(menus)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val phone = intent.getStringExtra("extra_phone")
        val accountType = intent.getIntExtra("account_type", 0)
        val isCodeLogin = intent.getBooleanExtra("isCodeLogin", false)
        // Without a phone the screen cannot log in, so it closes at once; account_type defaults to
        // 0 when missing.
        if (phone == null) {
            finish()
            return
        }
        this.account = phone
        this.curAccountType = accountType
        this.codeLogin = isCodeLogin

        setHeadTitle(R.string.old_devices_scan_login)
        b.setFirstText(getString(if (CommonUtils.checkIsWork()) R.string.work_app_title else R.string.app_name))
        b.setSecondText(getString(R.string.share_channel_hg_text))
        val content = App.getInstance().getString(R.string.hugou_app)
        // Builds the note so that content is highlighted inside the scan instruction, in the
        // platformWorkColor attribute colour.
        val searchTitle: SpannableString = KeyWordUtils.matcherSearchTitle(
            this@NewDeviceLoginConfirmActivity.getAttrColor(R.styleable.app_color_attrs_platformWorkColor),
            App.getInstance().getString(R.string.open_app_to_scancode), content
        )
        b.noteText.setText(searchTitle)
        // Starts the flow; the result arrives through the code observer.
        deviceQrCodeViewModel.createCode()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Items are matched by their shown text, not by position, so tapping the other-login entry
        // just finishes this screen.
        bottomToolBar?.setItemClickListener { baseToolBarLayout, item, position ->
            when (item.showText) {
                getString(R.string.other_type_login) -> {
                    finish()
                }
            }
        }
        deviceQrCodeViewModel.code.observe(this) {
            // A null or empty code shows a toast and no poll is scheduled, so polling does not
            // start.
            if (TextUtils.isEmpty(it)) {
                ToastUtils.error(R.string.qrCode_create_fail)
                return@observe
            }
            // The QR content is a fixed prefix with the code appended after "08_".
            showQrImage("https://app.service.example?type=08_$it")
            sendKeyToLisence(it)
        }

        deviceQrCodeViewModel.listenerCode.observe(this, ::listenerCodeFn)

        loginViewModel.loginResult.observe(this) {
            it ?: return@observe
            loginResult(it)
        }

    }


    /**
     * A null result asks for a new code, which redraws the QR and restarts polling. Status 0 or 1
     * polls the returned key again; a null key there stops polling. Status 2 cancels any pending
     * poll and logs in. Any other status schedules nothing, so polling ends.
     */
    private fun listenerCodeFn(it: ListenerCodeEntity?) {
        if (it == null) deviceQrCodeViewModel.createCode()
        else when (it.status) {
            0, 1 -> it.key?.let { it1 ->
                sendKeyToLisence(it1)
            }

            2 -> {
                mHandler.removeMessages(CHECK_LISENCE)
                val key = it.key ?: return
                startLoginAction(key)
            }
        }
    }

    private fun sendKeyToLisence(code: String) {
        // Removing before sending keeps at most one poll pending, so a new code arriving while a
        // poll waits replaces it instead of adding a second.
        mHandler.removeMessages(CHECK_LISENCE)
        val message = Message().apply {
            what = CHECK_LISENCE
            obj = code
        }
        //延迟发送监听消息
        mHandler.sendMessageDelayed(message, QRCODE_SCAN)
    }


    /**
     * 登录结果
     */
    protected open fun loginResult(result: UserLoginEntity) {
        // Status 0 saves the user, runs the restart hook, returns RESULT_OK and finishes; status
        // 14 goes to extra validation; any other status shows the server message.
        when (result.status) {
            0 -> {
                //登录成功
                LoginHelper.saveUserInfo(result)
                AppRestarter.onLoginSuccess()
                setResult(RESULT_OK)
                finish()
            }

            14-> {
                toAuxValicationAction()
            }

            else -> {
                ToastUtils.error(result.message)
            }
        }
    }

    fun toAuxValicationAction() {
        // Finishes afterwards so going back does not return to this screen.
        AuxValidationActivity.startActivity(
            this@NewDeviceLoginConfirmActivity,
            account,
            curAccountType,
            1)
        finish()
    }

    /**
     * Open so subclasses can change how the approved key is used; 95 and the handset info are
     * passed through unchanged.
     */
    open fun startLoginAction(listenKey: String) {
        loginViewModel.scanCodeLogin(
            account,
            curAccountType,
            listenKey,
            95,
            PhoneInfoUtils.getHandSetInfo()
        )
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy keeps a queued poll from firing after the screen is
        // gone.
        mHandler.removeMessages(CHECK_LISENCE)
        super.onDestroy()
    }

    fun showQrImage(qrText: String) {
        // The bitmap is generated on the Default dispatcher and only set on the view from Main.
        // Its width and height both come from dp_200, converted to pixels and truncated to Int.
        appScope().launch(Dispatchers.Default) {
            val qrcodeBit = createQrImage(
                this@NewDeviceLoginConfirmActivity,
                qrText,
                this@NewDeviceLoginConfirmActivity.context.resources.getDimension(com.pelnono.base.R.dimen.dp_200)
                    .toInt(),
                this@NewDeviceLoginConfirmActivity.context.resources.getDimension(com.pelnono.base.R.dimen.dp_200)
                    .toInt(),
                null
            )
            withContext(Dispatchers.Main) {
                b.qrcodeImage.setImageBitmap(qrcodeBit)
            }
        }
    }

    companion object {
        const val CHECK_LISENCE = 1
        /**
         * Delay in milliseconds between polls, so a check runs about every 2 seconds.
         */
        const val QRCODE_SCAN = 2000L

        /**
         * phone may be null; initView then closes the screen.
         */
        fun startActivity(context: Context, phone: String?, accountType: Int, isCodeLogin: Boolean) {
            val intent = Intent(context, NewDeviceLoginConfirmActivity::class.java)
            intent.putExtra("extra_phone", phone)
            intent.putExtra("account_type", accountType)
            intent.putExtra("isCodeLogin", isCodeLogin)
            context.startActivity(intent)
        }
    }

}
