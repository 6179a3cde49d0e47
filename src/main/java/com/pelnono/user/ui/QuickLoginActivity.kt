/*
 * Runs a one-tap phone-number login through the AuthnHelper library instead of drawing its own
 * form. initView sets up the helper and its page theme, builds a token listener, then creates
 * three extra views, registers them on the library's auth page and starts loginAuth. The
 * listener's result decides the exit: a non-success result code, or a tap on the extra button,
 * opens CheckUserActivity and closes this screen. A success code with a token stores it, closes
 * the library's pages and finishes. Every path depends on mAuthnHelper, which initSDK must assign
 * before anything else touches it.
 */
package com.pelnono.user.ui

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cmic.sso.sdk.AuthRegisterViewConfig
import com.cmic.sso.sdk.AuthThemeConfig
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.TokenListener
import com.cmic.sso.sdk.utils.rglistener.CustomInterface
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.snack
import com.pelnono.base.util.DensityUtil
import com.pelnono.base.util.PermissionGroups
import com.pelnono.user.R
import com.pelnono.user.adapter.ThirdPartyLoginAdapter
import com.pelnono.user.model.entity.ThirdPartyLoginEntity

import org.json.JSONException
import org.json.JSONObject

/**
 * 一键登录
 */
class QuickLoginActivity : BaseLoginActivity() {
    /**
     * Request code passed with each loginAuth call.
     */
    private val CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 0x00000d05

    /**
     * Key of the result code inside the JSONObject the listener receives.
     */
    private val CMCC_SDK_REQUEST_LOGIN_AUTH_RESULTCODE = "resultCode"

    /**
     * Theme values read only by initSDK. Colours are packed ARGB ints, and the negative hex form
     * is how Kotlin writes values whose top bit is set. The OFFSETY values rise from 100 to 350,
     * so the logo, number, slogan, login button, switch link and privacy text stack top to bottom
     * in that order.
     */
    val NAV_COLOR = -0x111216
    val NAV_TEXT_COLOR = -0x1
    val LOGO_WIDTH_DIP = 82
    val NUMBER_COLOR = -0x1
    val NUMBER_SIZE = 28
    val SWITCH_ACC_TEXT_COLOR = 0x00cd650d
    val LOG_BTN_TEXT_COLOR = -0x7f000001
    val CLAUSE_COLOR = -0x99999a
    val CLAUSE_COLOR1 = -0xff7a30
    val SLOGAN_TEXT_COLOR = -0x666667
    val LOGO_OFFSETY = 100
    val NUM_FIELD_OFFSETY = 170
    val SLOGAN_OFFSETY = 230
    val LOG_BTN_OFFSETY = 254
    val SWITCH_OFFSETY = 310
    val PRIVACY_OFFSETY = 350
    val SMS_LOG_BTN_TEXTCOLOR = -0x1
    val SMS_CODE_BTN_TEXTCOLOR = -0x1

    /**
     * 返回结果中token的键
     */
    private val TOKEN = "token"

    /**
     * 登录成功的结果码
     */
    private val CMCC_SDK_REQUEST_LOGIN_AUTH_CODE_SUCCESS = "103000"

    /**
     * 登录返回的token
     */
    lateinit var mAccessToken: String

    /**
     * Assigned in initSDK.
     */
    private var mSDKVersion: String? = null

    // 鉴权操作的帮助类
    lateinit var mAuthnHelper: AuthnHelper
    /**
     * Stays null until initListener runs, and loginAuth passes it on as it is at that moment.
     */
    private var mListener: TokenListener? = null

    /**
     * The three views below are created in initDynamicButton and must exist before initCustomView
     * reads them.
     */
    lateinit var mBtn: Button
    lateinit var mTextView: TextView
    lateinit var recyclerView: RecyclerView

    lateinit var mTitleBtn: Button


    /**
     * The library draws the login page itself, so this host only needs a loading layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_base_loading
    }

    /**
     * Order matters: initSDK assigns mAuthnHelper, and initListener builds the listener, before
     * displayLogin uses both.
     */
    override fun initView() {
        initSDK()
        initListener()
        displayLogin()
    }

    private fun clickListener() {
    }

    /**
     * 获取本机号码认证
     */
    private fun displayLogin() {
        //添加自定义按钮
        initDynamicButton()
        initCustomView()

        // From API 23 on, loginAuth is handed to checkPermission as its callback with the
        // phone-state permission group. Older versions call it straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission(this, { loginAuth() }, PermissionGroups.instance.phoneStatePermissions)
        } else {
            loginAuth()
        }
    }

    private fun initCustomView() {
        // Adds the custom views to the library's auth page under string ids, each with root id 0.
        // Only the button gets a click handler.
        mAuthnHelper.addAuthRegistViewConfig(
            "text_button",
            AuthRegisterViewConfig.Builder().setView(mBtn).setRootViewId(0)
                .setCustomInterface(object : CustomInterface {

                    override fun onClick(context: Context?) {
                        // The empty message means CheckUserActivity opens without a failure
                        // notice.
                        toCheckUserActivityQuickAuth("")
                    }

                }).build()
        ).addAuthRegistViewConfig(
            "textView", AuthRegisterViewConfig.Builder().setView(mTextView).setRootViewId(0).build()
        ).addAuthRegistViewConfig(
            "recyclerView", AuthRegisterViewConfig.Builder().setView(recyclerView).setRootViewId(0).build()
        )
    }

    private fun initDynamicButton() {
        //添加动态控件按钮
        mBtn = Button(this)
        mBtn.setText(R.string.other_login)
        mBtn.setTextColor(-0x7F000001)
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mBtn.setBackgroundResource(R.drawable.bg_radius_2e)
        // This later call replaces the 14sp size set two lines above, so the button text is 15sp.
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        //计算按钮位置参数
        val mBtnRLParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100)
        mBtnRLParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        mBtnRLParams.setMargins(
            resources.getDimension(R.dimen.dp_45).toInt(), DensityUtil.dp2px(this, 300),
            resources.getDimension(R.dimen.dp_45).toInt(), 0
        )
        mBtn.layoutParams = mBtnRLParams

        //添加动态文本控件
        mTextView = TextView(this)
        mTextView.setText(R.string.other_type_login)
        mTextView.setTextColor(-0x7F000001)
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        //计算文本位置参数
        val tvParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        tvParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        tvParams.setMargins(0, DensityUtil.dp2px(this, 480), 0, 0)
        mTextView.layoutParams = tvParams
        // assemblyList runs before getList is read for the adapter further down.
        assemblyList()

        recyclerView = RecyclerView(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val adapter: BaseNormalAdapter<ThirdPartyLoginEntity> = ThirdPartyLoginAdapter(this)
        recyclerView.adapter = adapter
        adapter.setData(getList())
        val linearLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        linearLayoutParams.setMargins(
            resources.getDimension(R.dimen.dp_45).toInt(), DensityUtil.dp2px(this, 520),
            resources.getDimension(R.dimen.dp_45).toInt(), 0
        )
        recyclerView.layoutParams = linearLayoutParams


        // Matches on the item's text against localized strings. Chat and collect items show a
        // snackbar with that same text, and any other item does nothing.
        adapter.setItemClickListener { v, entity, position ->
            when (entity.text) {
                getString(R.string.chat) -> {
                    v.snack(getString(R.string.chat))
                }
                getString(R.string.collect) -> {
                    v.snack(getString(R.string.collect))
                }
                else -> {

                }
            }
        }
    }

    /**
     * 初始化sdk获取预登录结果接收的数据
     */
    private fun initListener() {
        mListener = object : TokenListener {
            // A null jObj is ignored and no navigation happens.
            override fun onGetTokenComplete(code: Int, jObj: JSONObject?) {
                jObj?.let {
                    try {
                        val resultCode = jObj.optString(CMCC_SDK_REQUEST_LOGIN_AUTH_RESULTCODE)
                        // Any result code other than the success code counts as failure and sends
                        // the user to CheckUserActivity with the failure message. The return skips
                        // the token branch.
                        if (CMCC_SDK_REQUEST_LOGIN_AUTH_CODE_SUCCESS != resultCode) {
                            //登录失败
                            val msg = getString(R.string.cmcc_sdk_login_auth_failed)
                            toCheckUserActivityQuickAuth(msg)
                            return
                        }
                        // A success code without a token key falls through and leaves the screen
                        // open.
                        if (jObj.has(TOKEN)) {
                            //获取token成功
                            mAccessToken = jObj.optString(TOKEN)

                            //关闭授权页
                            mAuthnHelper.quitAuthActivity()
                            // Both the auth page and the SMS page are closed before this activity
                            // finishes.
                            mAuthnHelper.quitSmsActivity()
                            finish()
                        }
                    } catch (e: JSONException) {
                        // A JSON error is only printed, so the screen stays open with no result
                        // handled.
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * sdk初始化
     */
    private fun initSDK() {
        // Debug mode is switched off before the instance is obtained.
        AuthnHelper.setDebugMode(false)
        //SDK 初始化
        mAuthnHelper = AuthnHelper.getInstance(applicationContext)
        //短信验证登录方式设置
        mAuthnHelper.SMSAuthOn(true)
        // The navigation title and both clause name/URL pairs are set to empty strings. The image
        // paths are resource names given as strings.
        val authThemeConfig = AuthThemeConfig.Builder()
            .setAuthNavTransparent(true)
            //导航栏背景颜色
            .setNavColor(NAV_COLOR)
            //导航栏标题
            .setNavText("")
            //导航栏文字颜色
            .setNavTextColor(NAV_TEXT_COLOR)
            //导航栏返回按钮图标
            .setNavReturnImgPath("umcsdk_return_bg")
            //logo 图标
            .setLogoImgPath("hugou_logo")
            //logo宽dp
            .setLogoWidthDip(LOGO_WIDTH_DIP)
            //LOGO 高度dp
            .setLogoHeightDip(LOGO_WIDTH_DIP)
            //是否隐藏LOGO
            .setLogoHidden(false)
            //手机号码字体颜色
            .setNumberColor(NUMBER_COLOR)
            //手机号码字体大小
            .setNumberSize(NUMBER_SIZE)
            //切换账号字体颜色
            .setSwitchAccTextColor(SWITCH_ACC_TEXT_COLOR)
            //是否隐藏切换账号
            .setSwitchAccHidden(true)
            //登录按钮文本
            .setLogBtnText(getString(R.string.agree_agreement))
            //登录按钮文本颜色
            .setLogBtnTextColor(LOG_BTN_TEXT_COLOR)
            //登录按钮背景图片
            .setLogBtnImgPath("bg_radius_2e")
            .setAuthBGImgPath("bg_third_login")
            //协议1名称、URL
            .setClauseOne("", "")
            //协议2名称、URL
            .setClauseTwo("", "")
            //协议文本颜色、协议文字颜色
            .setClauseColor(CLAUSE_COLOR, CLAUSE_COLOR1)
            //协议checkbox未选中图片、选中图片
            .setUncheckedImgPath("umcsdk_uncheck_image").setCheckedImgPath("umcsdk_check_image")
            .setSloganTextColor(SLOGAN_TEXT_COLOR)
            .setLogoOffsetY(LOGO_OFFSETY)
            .setNumFieldOffsetY(NUM_FIELD_OFFSETY)
            .setSloganOffsetY(SLOGAN_OFFSETY)
            .setLogBtnOffsetY(LOG_BTN_OFFSETY)
            .setSwitchOffsetY(SWITCH_OFFSETY)
            .setPrivacyOffsetY(PRIVACY_OFFSETY)
            //短信验证PageTheme
            .setSmsLogBtnText(getString(R.string.sms_login))
            .setSmsLogBtnImgPath("umcsdk_login_btn_bg")
            .setSmsLogBtnTextColor(SMS_LOG_BTN_TEXTCOLOR)
            .setSmsNavText(getString(R.string.sms_login))
            .setSmsCodeImgPath("umcsdk_get_smscode_btn_bg")
            .setSmsCodeBtnTextColor(SMS_CODE_BTN_TEXTCOLOR)
            .setSmsNavTransparent(false)
            .setPrivacyState(true)
            .setSmsNavText(getString(R.string.sms_login))
            .build()
        // The theme is applied here, before displayLogin triggers loginAuth, so the page opens
        // already styled.
        mAuthnHelper.setAuthThemeConfig(authThemeConfig)
        mSDKVersion = "ID_Auth_Android_7.1.2"
    }

    private fun loginAuth() {
        // The app id and key come from AppConfig. The outcome arrives later in
        // mListener.onGetTokenComplete, not as a return value.
        mAuthnHelper.loginAuth(AppConfig.getAppId(), AppConfig.getAppKey(), mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE)
    }

    /**
     * The toast text is forwarded to CheckUserActivity, and this activity then finishes.
     */
    private fun toCheckUserActivity(toast: String) {
        CheckUserActivity.startActivity(context, toast)
        finish()
    }

    /**
     * After navigating, the library's auth page is closed too, so it does not stay on top of
     * CheckUserActivity.
     */
    private fun toCheckUserActivityQuickAuth(toast: String) {
        toCheckUserActivity(toast)
        mAuthnHelper.quitAuthActivity()
    }

}
