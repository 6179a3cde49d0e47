/*
 * Shows a user's ID-card data as a six-row list plus front and back card images, and submits it
 * for certification. The data is read as JSON from MMKV under "certificationData". setRefreshUi
 * rebuilds the list and images on first start and again, through the handler, each time the
 * activity restarts, for example after an identification screen opened from an image tap. A tap on
 * the certify button checks the rows and asks for confirmation. getFilePath and identVerification
 * then merge the rows with the stored entity, check the term's end date, store the result, encrypt
 * the request and pass it to the view model, whose result is handled in bindEventListener.
 */
package com.pelnono.user.ui

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnono.audit.model.entity.IdentVerificationEntity
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.CertificationAdapter
import com.pelnono.user.databinding.ActivityCertificationBinding
import com.pelnono.user.model.CertificationParam
import com.pelnono.user.model.entity.CertificationEntity
import com.pelnono.user.model.param.IdentVerificationParam
import com.pelnono.user.viewmodel.CertificationViewModel
import event.CertificationSucceedEvent
import com.pelnono.audit.util.MediaHelper

class CertificationActivity : BaseBindActivity<ActivityCertificationBinding>() {

    /**
     * Looked up in initView; calls go through ?. except for llBtnCertify, which bindEventListener
     * dereferences with !!.
     */
    var ivFront: ImageView? = null
    var ivReverse: ImageView? = null
    var lvCertification: RecyclerView? = null
    var llBtnCertify: LinearLayout? = null
    /**
     * Replaced on every setRefreshUi; its list is what identVerification reads row by row.
     */
    lateinit var adapter: CertificationAdapter
    lateinit var userInfo: GetUserInfo
    /**
     * Working copy of the stored data; setRefreshUi and identVerification reset it to an empty
     * instance after use, so it holds loaded values only during a refresh or a submission.
     */
    private var entity: IdentVerificationEntity = IdentVerificationEntity()
    private val viewModel: CertificationViewModel by viewModels()
    val FRONT = "Front"
    val BACK = "Back"
    val FACE = "Face"
    /**
     * The what code shared by onRestart and the handler check; it is 0 and cannot be set from
     * outside.
     */
    var REFRESH_UI = 0
        private set

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so setRefreshUi runs
     * on the main thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == REFRESH_UI) {
                setRefreshUi()
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CertificationActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certification
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Throws if no user info is cached, so it must be set before this screen opens.
        userInfo = App.getInstance().getUserInfo!!

        // A missing id yields null; a view of another type throws a ClassCastException.
        ivFront = findView(R.id.iv_front) as ImageView?
        ivReverse = findView(R.id.iv_reverse) as ImageView?
        lvCertification = findView(R.id.lv_certification) as RecyclerView?
        llBtnCertify = findView(R.id.ll_btn_certify) as LinearLayout?
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.my_certification)
        setRefreshUi()
    }

    /**
     * Only the certify button is routed through singleClickListener, which matches the view by
     * identity.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(llBtnCertify!!)
        // On success, marks the user certified, updates the in-memory and MMKV "userinfo" copies
        // and posts CertificationSucceedEvent; in both cases it hides the progress dialog, removes
        // this activity through AppManager and shows a toast.
        viewModel.identVerificationResult().observe(this, Observer {
            if (it) {
                userInfo.userCertified = 1

                App.getInstance().getUserInfo = userInfo
                App.getInstance().mmkv.encode(
                    "userinfo",
                    userInfo
                )
                EventBus.getDefault().post(CertificationSucceedEvent())

            }
            dismissDialog()
            AppManager.instance().removeActivity(this)
            ToastUtils.success(if (it) R.string.my_certification_succeed else R.string.my_certification_failed)
        })
        // Coming back from the identification screen triggers onRestart and so a refresh that
        // shows any newly stored images.
        ivFront?.setOnClickListener {
            IdentificationActivity.startActivity((context as Activity),BaseIdentificationActivity.TYPE_IDCARD_FRONT_SINGLE)
        }
        ivReverse?.setOnClickListener {
            IdentificationActivity.startActivity((context as Activity),BaseIdentificationActivity.TYPE_IDCARD_BACK_SINGLE)
        }
    }

    override fun onRestart() {
        super.onRestart()
        //页面再次显示刷新UI
        val message = Message()
        // sendMessage queues the refresh, so it runs after onRestart returns rather than inside
        // it.
        message.what = REFRESH_UI
        handler.sendMessage(message)
    }

    /**
     * Back does not finish directly; popCheck asks first.
     */
    override fun onBackPressed() {
        popCheck()
    }

    @Throws(Exception::class)
    fun setRefreshUi() {
        val certificationDataString =
            App.getInstance().mmkv.decodeString("certificationData")
        // When nothing is stored, entity keeps its current value, which after an earlier refresh
        // is empty, so every row shows null content.
        if (!TextUtils.isEmpty(certificationDataString)) {
            entity = Gson().fromJson<IdentVerificationEntity>(
                certificationDataString, object : TypeToken<IdentVerificationEntity>() { }.type
            )
        }
        // A fresh adapter is attached each time so identVerification reads the latest rows.
        adapter = CertificationAdapter()
        lvCertification?.init(adapter)
        adapter.list = establish()

        // images must be non-null; type 0 fills the front view, type 1 the reverse, other types
        // are ignored, and a later image of the same type overwrites an earlier one.
        for (i in entity.images!!.indices) {
            val citizenInfoDTO = entity.images!!.get(i)
            if (citizenInfoDTO.type == 0) {
                ivFront?.setImageBitmap(MediaHelper.decodeBase64Bitmap(citizenInfoDTO.image))
            } else if (citizenInfoDTO.type == 1) {
                ivReverse?.setImageBitmap(MediaHelper.decodeBase64Bitmap(citizenInfoDTO.image))
            }
        }

        // Cleared after display; getFilePath reloads the stored data before submitting.
        entity = IdentVerificationEntity()
    }

    /**
     * Builds rows in a fixed order (name, ID, sex, nation, authority, term), and identVerification
     * reads them by index 0 to 5, so the order must stay. A sex other than 0 or 1 leaves that
     * row's content null, which blocks the certify button's check.
     */
    private fun establish(): ArrayList<CertificationEntity> {
        val list: ArrayList<CertificationEntity> = ArrayList<CertificationEntity>()
        var entity = CertificationEntity()
        entity.name = getString(R.string.name)
        entity.content = this.entity.name
        list.add(entity)

        entity = CertificationEntity()
        entity.name = getString(R.string.identity_card)
        entity.content = this.entity.codeId
        list.add(entity)

        entity = CertificationEntity()
        entity.name = getString(R.string.sex)
        if (this.entity.sex == 0) {
            entity.content = getString(R.string.female)
        }
        if (this.entity.sex == 1) {
            entity.content = getString(R.string.male)
        }
        list.add(entity)

        entity = CertificationEntity()
        entity.name = getString(R.string.nation_information)
        entity.content = this.entity.nation
        list.add(entity)

        entity = CertificationEntity()
        entity.name = getString(R.string.authority)
        entity.content = this.entity.authority
        list.add(entity)

        entity = CertificationEntity()
        entity.name = getString(R.string.term)
        entity.content = this.entity.expirestime
        list.add(entity)

        return list
    }

    val TAG: String = "实名认证"
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v === llBtnCertify) {
                // Any row with null content stops submission with a hint; an empty string still
                // passes.
                for (i in adapter.list.indices) {
                    val entity: CertificationEntity = adapter.list.get(i)
                    if (entity.content == null) {
                        ToastUtils.simple(getString(R.string.my_certification_hint))
                        return
                    }
                }

                val dialog = CommonConfirmDialog(context)
                // Characters 12 to 18 of the clause tip become a link to the certification
                // agreement page.
                dialog.setDataClick(getString(R.string.clause_tip), 12, 18, Color.parseColor("#0067ff"),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebActivity.start(
                                context,
                                AgreementUrlProvider.webBaseUrl() + AgreementUrlProvider.certificationAgreementPath(),
                                true
                            )
                        }
                    })
                dialog.setConfirmText(R.string.sure_btn_text)
                // On confirm, show progress and start the submission on the UI thread.
                dialog.setSureResponse {
                    runOnUiThread {
                        showDialog()
                        getFilePath()
                    }
                }
                dialog.show()
            }
        }

    }

    /**
     * Reloads the stored entity so address, images, isSamePerson and birthday can join the edited
     * rows.
     */
    fun getFilePath() {
        val certificationEntity =
            App.getInstance().mmkv.decodeString("certificationData")
        entity = Gson().fromJson<IdentVerificationEntity>(
            certificationEntity, object : TypeToken<IdentVerificationEntity>() { }.type
        )
        identVerification()
    }

    private fun identVerification() {
        val entityList: ArrayList<CertificationEntity> = adapter.list
        val param = IdentVerificationParam()

        // Rows are read by the index that establish assigned.
        val name = entityList.get(0).content
        val codeId = entityList.get(1).content
        var sex = -1
        val sexStr = entityList.get(2).content
        // sex is 0 or 1 only when the row text equals one of these two literals, otherwise -1.
        if (sexStr == "女") {
            sex = 0
        } else if (sexStr == "男") {
            sex = 1
        }
        val nation = entityList.get(3).content
        val authority = entityList.get(4).content
        var expirestime = entityList.get(5).content
        // A missing term becomes "", which has no "-" part, so index 1 throws and the catch
        // reports a date format error.
        if (expirestime == null) {
            expirestime = ""
        }

        param.name = name
        param.codeId = codeId
        param.sex = sex
        param.nation = nation
        param.authority = authority
        param.address = entity.address
        param.images = entity.images
        param.isSamePerson = entity.isSamePerson

        // Any exception in this block dismisses progress and shows the date format error toast.
        try {
            entity.expirestime = expirestime
            expirestime.split("-")
            // The term reads "start-end"; only the digits of the end date are kept
            var dateFormat = expirestime.split("-")[1]

            // Example: "2015.06.01-2035.06.01" gives "20350601", length 8, which passes.
            dateFormat = dateFormat.replace(".", "")
            val length = dateFormat.length
            val sb = StringBuilder()

            // Fewer than 8 characters after removing dots is rejected before parsing.
            if (length < 8) {
                dismissDialog()
                ToastUtils.error("有效期格式错误")
                return
            }
            // Keeps only characters StringUtil.isNumeric accepts, one at a time.
            for (i in 0 until length) {
                val element = dateFormat.substring(i, i + 1)
                if (StringUtil.isNumeric(element)) {
                    sb.append(element)
                }
            }

            Log.d(TAG, "expirestime:$sb")
            val prompt = sb.toString()
            // Parsed as yyyyMMdd, and the submission is refused when the stamp is earlier than the
            // app's server time.
            param.expirestime = TimeUtil.getInstance().dateToStamp(prompt, "yyyyMMdd")
            if (param.expirestime < App.getInstance().serverTime) {
                dismissDialog()
                ToastUtils.error("身份证已过期")
                return
            }
            param.birthday = entity.birthday

            // Merges the edited rows back and stores them, so a retry or later refresh sees the
            // same values.
            entity.name = name
            entity.codeId = codeId
            entity.sex = sex
            entity.nation = nation
            entity.authority = authority
            entity.expirestime = expirestime

            val json = Gson().toJson(entity)
            App.getInstance().mmkv.encode("certificationData", json)
            Log.d(TAG, "certification data stored")
            Log.e(TAG, "submitting certification")

            // The param is serialized to JSON and encrypted with DesUtils; the outcome arrives
            // through the observer set in bindEventListener.
            val s = DesUtils.getInstance().encryptForDes(Gson().toJson(param), "DES_KEY_PLACEHOLDER")
            viewModel.identVerification(CertificationParam(s))
            entity = IdentVerificationEntity()
        } catch (e: Exception) {
            dismissDialog()
            ToastUtils.error("日期格式错误")
        }
    }

    /**
     * Finishes only when the user confirms abandoning certification.
     */
    private fun popCheck() {
        val dialog = CommonConfirmDialog(this)
        dialog.setData(R.string.face_abandon_authentication_tip)
        dialog.setConfirmText(R.string.face_abandon_authentication, true)
        dialog.setSureResponse { finish() }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the data across configuration changes; otherwise removes it so the next visit
        // starts empty.
        if (!isChangingConfigurations) App.getInstance().mmkv.removeValueForKey("certificationData")
    }
}
