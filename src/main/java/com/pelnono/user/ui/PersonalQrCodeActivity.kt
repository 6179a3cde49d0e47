/*
 * Shows the signed-in user's QR card. initValue reads the user from App, fills in the nickname, ID
 * and avatar, and then builds the QR image. The image encodes an optional prefix from getCodeType
 * followed by the user id encrypted through DesCrypto. A single-click listener sends the save,
 * change and share buttons to their handlers, and the llBarNormal/llBarChange pair shows which bar
 * mode is active. Subclasses change behaviour through getCodeType, toShare and
 * activityResultHandlerForShare.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yh.app_core.log.Logger
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.R
import com.pelnono.user.relation.DesCrypto

open class PersonalQrCodeActivity : BaseQrCodeActivity() {
    /**
     * Both values are read from the intent and fall back to -1 when the activity is started
     * without extras.
     */
    private var qrcodeType = 0
    private var groupId: Long = 0L
    var userInfo: GetUserInfo? = null

    /**
     * The share branch runs only when the view is civShare. Any other view does nothing.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.civSave) {
                saveQrCode(true)
            } else if (v == b.ivChangeQrcode) {
                changeQrCode()
            } else {
                if (v == b.civShare) {
                    toShare()
                }
            }
        }
    }


    /**
     * If getCodeType returns null, the prefix is empty and the code holds only the ciphertext. Any
     * exception is logged and no image is set.
     */
    private fun getQRCode(userId: Long) {
        try {
            val codeType: String? = getCodeType()

            val concat = codeType ?: ""
            val infoJson = concat + DesCrypto.instance.encrypt(
                "" + userId, "YOUR_KEY"
            )
            // The bitmap is 400 by 400 pixels. The remaining arguments are passed through
            // unchanged.
            val qrCode: Bitmap = CodeUtils.createImage(
                infoJson, 400, 400, null, 1
            )
            setQrcode(qrCode)
            // After a new code is shown, the bar goes back to normal mode.
            changeQrCode(false)
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }

    /**
     * Exactly one of the two bars is visible at a time.
     */
    private fun changeQrCode(isShowChange: Boolean) {
        if (isShowChange) {
            b.llBarNormal.visibility = View.GONE
            b.llBarChange.visibility = View.VISIBLE
        } else {
            b.llBarNormal.visibility = View.VISIBLE
            b.llBarChange.visibility = View.GONE
        }
    }

    /**
     * This is a hook for subclasses. The base version only logs.
     */
    open fun toShare() {
        Logger.log("点击分享按钮")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.civSave, b.civShare, b.ivChangeQrcode)
    }

    override fun getIntentData() {
        super.getIntentData()
        qrcodeType = intent.getIntExtra(QRCODE_TYPE, -1)
        groupId = intent.getLongExtra(ID, -1)
    }

    open fun activityResultHandlerForShare(data: Intent?) {
        Logger.log("点击分享后返回,onActivityResult的处理")
    }

    /**
     * The user info must be non-null, because the !! calls throw otherwise. The header fields are
     * filled before getQRCode, and the horizontal layout manager is attached before initAdapter.
     */
    override fun initValue() {
        super.initValue()
        userInfo = App.instance.getUserInfo
        userInfo!!.nickName?.let { setNickName(it) }
        userInfo!!.hgNumber?.let { setHgId(it) }
        userInfo!!.avatar?.let { setAvatar(it) }
        getQRCode(userInfo!!.id)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        b.rlvList.layoutManager = manager
        initAdapter()
        itemClickHandler()
    }

    /**
     * The base version returns null, which gives no prefix.
     */
    open fun getCodeType(): String? {
        return null
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.qrCode_cards)
    }

    /**
     * This is the no-argument form used by the click listener, and it switches to change mode.
     */
    private fun changeQrCode() {
        changeQrCode(true)
    }

    companion object {
        private const val ID = "id"
        private const val QRCODE_TYPE = "qrcode_type"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalQrCodeActivity::class.java))
        }

        fun startActivity(context: Context, type: Int, id: Long) {
            val intent = Intent(context, PersonalQrCodeActivity::class.java)
            intent.putExtra(QRCODE_TYPE, type)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    fun initAdapter() {
        Logger.log("初始化适配器")
    }

    fun itemClickHandler() {
        Logger.log("item点击显示昵称和头像")
    }

    /**
     * Only RESULT_OK results are handled. Request code 19 goes to the share hook, and any other
     * code is just logged.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                19 -> {
                    activityResultHandlerForShare(data)
                }

                else -> {
                    Logger.log("other")
                }
            }
        }
    }

}
