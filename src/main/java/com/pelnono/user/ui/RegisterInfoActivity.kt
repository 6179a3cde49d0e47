/*
 * Collects a nickname and an optional avatar, then registers the account through RegisterViewModel
 * and, on success, saves the returned user data and opens the main screen. getIntentData reads the
 * verification code and hgNum, getData creates the view model and observes its result, and
 * initView loads the account and wires the clicks. register() needs the view model from getData,
 * so getData must run before the save button is tapped. getAvatar is the state shared between the
 * two flows: the upload callback writes it and register() reads it.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.audit.manager.AuditManager
import com.pelnono.base.App
import com.pelnono.base.RouteNavigator
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityRegisterInfoBinding
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.RegisterUserParam
import com.pelnono.user.relation.DeviceInfoHelper
import com.pelnono.user.viewmodel.RegisterViewModel
import java.security.SecureRandom

open class RegisterInfoActivity : BaseBindActivity<ActivityRegisterInfoBinding>(), TextWatcher {
    /**
     * Read from mmkv under "bind_phone" in initView. It is sent as the account, used as the
     * fallback nickname and written into the stored user info on success.
     */
    protected lateinit var account: String
    /**
     * Empty until an upload succeeds, then the media URL plus the uploaded file id. It is sent as
     * the avatar on register.
     */
    protected lateinit var getAvatar: String
    private var smsCode: String? = null
    private var hgNum: String? = null
    private lateinit var viewModel: RegisterViewModel


    protected lateinit var deviceInfo: DeviceInfo


    /**
     * True when anything other than spaces or control characters remains after trimming, e.g. "  "
     * gives false and " a " gives true.
     */
    private fun isClickableForCode(s: Editable): Boolean {
        return s.toString().trim { it <= ' ' }.length > 0
    }

    override fun getLayoutId(): Int = R.layout.activity_register_info

    override fun getIntentData() {
        super.getIntentData()
        // smsCode stays null when the extra is absent.
        smsCode = intent.getStringExtra(CODE)
        hgNum = intent.getStringExtra(HUGOU)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)

        // Null results are ignored. Otherwise each field is copied into the app user info, the key
        // gets a "Bearer " prefix and a missing userId becomes 0. The whole object is persisted
        // with the needInit flag before the main screen opens.
        viewModel.getRegisterResult().observe(this, Observer {
            it ?: return@Observer
            App.getInstance().getUserInfo.account = account
            App.getInstance().getUserInfo.avatar = it.avatar
            App.getInstance().getUserInfo.id = it.userId?.toLong() ?: 0L
            App.getInstance().getUserInfo.key = "Bearer ${it.key}"
            App.getInstance().getUserInfo.nickName = it.nickname
            App.getInstance().getUserInfo.hgNumber = it.HgNumber
            App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
            App.getInstance().mmkv.encode("needInit", true)
            RouteNavigator.openMainClearTop()
        })
    }

    override fun initView() {
        super.initView()
        getAvatar = ""
        setHeadTitle(R.string.hint_nick_name_login)
        // A missing value becomes the text "null" through toString.
        account = App.getInstance().mmkv.decodeString("bind_phone").toString()
        b.etNick.addTextChangedListener(this@RegisterInfoActivity)
        val listener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.civAvatar) {
                    //选择头像
                    selectAvatar()
                } else if (v == b.btnSave) {
                    //设置昵称
                    register()
                }
            }
        }
        // One listener serves both views and picks the action by comparing the clicked view.
        listener.setViews(b.civAvatar, b.btnSave)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    private fun selectAvatar() {
        // Opens the album for a single uncompressed pick, with GIFs allowed.
        AlbumSelector.create(context as Activity)
            .openAlbum()
            .setCanGif(true)
            .setCompresss(false)
            .setMaxCount(1)
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9903 -> {
                    // The dialog is shown once for a non-empty selection. Every upload path below
                    // dismisses it. sourcePath is preferred, and thumbPath is used only when
                    // sourcePath is empty.
                    if (SelectionConfig.instance.selectAlbumList.isNotEmpty()) showDialog()
                    SelectionConfig.instance.selectAlbumList.forEach {
                        if (it.sourcePath.length > 0) {
                            uploadAvatar(it.sourcePath)
                        } else uploadAvatar(it.thumbPath)
                    }
                }
            }
        }
    }

    private fun setAvatar(avatar: String) {
        getAvatar = avatar
        b.civAvatar.load(avatar, R.drawable.image_default_user, R.drawable.image_default_user)
    }

    fun getEditName(): String {
        // Only a fully empty field falls back to the account, so "  " is kept as typed.
        return if (TextUtils.isEmpty(b.etNick.text.toString()))
            account
        else b.etNick.text.toString()
    }

    protected open fun register() {
        val editName = getEditName()
        // Fetched again on each call and kept in a protected field for subclasses.
        deviceInfo = DeviceInfoHelper.getDeviceInfo()
        viewModel.registerUser(RegisterUserParam(
            account = account,
            inviteCode = null,
            nickName = editName,
            hgNumber = hgNum,
            avatar = getAvatar,
            code = smsCode,
            deviceInfo = deviceInfo,
            clientId = "app",
            clientSecret = "02bOv03VOMkR/rhBpWRzr1GpIvzhPXNkJpLf/BbODyz=",
            applicationCode = 0,
            otherParam = hashMapOf("password" to generatePassword())
        ))
    }

    private fun generatePassword(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
        // Each of the 16 positions independently takes an index from 0 to 61 in the 62-character
        // alphabet.
        return (1..16).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(avatarPath: String) {
        // When the audit check rejects the path, no upload happens and the current avatar stays.
        if (!AuditManager.instance.canAudit(avatarPath)) {
            dismissDialog()
            return
        }
        // If no entity can be built from the path, only the dialog is dismissed.
        UriFileResolver.instance.entityFromPath(avatarPath)?.let { entity ->
            UploadManager.getInstance().uploadFile(entity, object : ResultCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    // e.g. media URL "…/media/" with id "123" gives "…/media/123", which is loaded
                    // into the avatar view and used by the next register.
                    setAvatar(ServerEnv.getMediaUrl() + result.id)
                }

                override fun onError(error: String?) {
                    SnackBarUtils.showSnackBar(error)
                    dismissDialog()
                }
            })
        } ?: run {
            dismissDialog()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {

        // The save button is clickable only while the nickname has visible text. Before the first
        // edit its state comes from the layout.
        b.btnSave.isClickable = s?.let { isClickableForCode(it) }!!

        // Full opacity when enabled and half opacity when disabled.
        if (b.btnSave.isClickable) {
            b.btnSave.alpha = 1F
        } else {
            b.btnSave.alpha = 0.5f
        }
    }

    companion object {
        private const val CODE = "code"
        private const val HUGOU = "HUGOU"

        /**
         * Null code or hgNum are stored as null extras and read back as null by getIntentData.
         */
        fun startActivity(context: Context, code: String?, hgNum: String?) {
            val intent = Intent(context, RegisterInfoActivity::class.java)
            intent.putExtra(CODE, code)
            intent.putExtra(HUGOU, hgNum)
            context.startActivity(intent)
        }
    }
}
