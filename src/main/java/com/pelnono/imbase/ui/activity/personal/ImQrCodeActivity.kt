/*
 * Shows the user's QR code and lets them share it as an image to chosen contacts. getData asks the
 * view model for the code content, then draws each value it emits as a 400x400 QR bitmap after the
 * getCodeType prefix. toShare opens a ShareImPop whose callback saves the QR image. When the share
 * screen returns, the saved file at filePath goes through an audit check and an upload. The
 * uploaded file id is then sent as an image message to every contact in the result's "data" extra.
 */
package com.pelnono.imbase.ui.activity.personal

import com.pelnono.user.model.ContactEntity
import com.pelnono.base.extensions.createQrImage
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.audit.manager.AuditManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.group.ContactMessageSender
import com.pelnono.imbase.viewmodel.UserCardViewModel
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.user.R
import com.pelnono.user.ui.PersonalQrCodeActivity

class ImQrCodeActivity : PersonalQrCodeActivity() {
    /**
     * Created in getData; being lateinit, reading it before getData has run throws.
     */
    private lateinit var userViewModel: UserCardViewModel

    /**
     * 上传图片
     */
    private fun uploadAvatar(avatarPath: String, data: Intent?) {
        // The progress dialog opens first, and each exit path below closes it: audit rejection, an
        // unresolvable path, and both upload callbacks.
        showDialog()
        // The audit runs on the local path before any upload, and a rejected file ends the share
        // without any message.
        if (!AuditManager.instance.canAudit(avatarPath)) {
            // 审核没有通过
            dismissDialog()
            return
        }
        // A null entity means the path could not be resolved; the dialog closes and nothing is
        // sent.
        val fileEntity = UriFileResolver.instance.entityFromPath(avatarPath)
        if (fileEntity != null) {
            UploadManager.getInstance().upload(fileEntity, object : ResultCallback<UploadFileEntity> {
                override fun onError(error: String?) {
                    SnackBarUtils.getInstance().showSnackBarRes(R.string.share_fail)
                    dismissDialog()
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    dismissDialog()
                    // A result with no id is passed on as an empty string and still sent as the
                    // fileId.
                    uploadSuccess(result.id ?: "", data)
                }
            })
        } else {
            dismissDialog()
        }
    }

    /**
     * The url argument is the upload result id, not a link. The file name is the current server
     * time as text, and the size is set to 0.
     */
    private fun uploadSuccess(url: String, data: Intent?) {
        val entity = ImRemarkModel()
        entity.fileName = DateUtils.instance.getServerTime().toString() + ""
        entity.fileId = url
        entity.fileSize = 0
        entity.isSelectOriginalPhoto = false
        // The intent must be non-null here. If the "data" extra is absent, the method returns
        // without sending anything.
        val receiverList = data!!.getSerializableExtra("data") ?: return
        // An empty list sends nothing. The elements are cast unchecked to ContactEntity.
        if ((receiverList as List<*>).isNotEmpty()) {
            ContactMessageSender.instance.sendToContacts(receiverList as List<ContactEntity>, entity)
        }

    }

    override fun activityResultHandlerForShare(data: Intent?) {
        super.activityResultHandlerForShare(data)
        // filePath is the inherited path of the saved QR image, so this upload can only happen
        // after saveQrCode has produced it.
        uploadAvatar(filePath, data)
    }

    override fun getData() {
        userViewModel = ViewModelProviders.of(this).get(UserCardViewModel::class.java)
        userViewModel.loadQrCode(0)
        // The lambda parameter holds the QR content string despite its name, and each new value
        // redraws the code.
        userViewModel.getQrCodeLiveData().observe(this@ImQrCodeActivity, Observer<String?> { error: String? ->
            val bitmap = createQrImage(getCodeType() + error, 400, 400, null)
            setQrcode(bitmap)
        })
    }

    override fun toShare() {
        super.toShare()
        ShareImPop(this,object :CommonCallBack{
            override fun callBack() {
                // The false argument goes to the inherited saveQrCode; its meaning is defined
                // there.
                saveQrCode(false)
            }

        }).apply {
            // The popup is anchored to whatever activity AppManager reports as current, which must
            // be non-null.
            showAtBottom(AppManager.instance().currentActivity()!!.window.decorView)
        }
    }

    /**
     * This is concatenated in front of the loaded code content before it is encoded into the
     * bitmap.
     */
    override fun getCodeType(): String {
        return "https://app.messenger.example?type=USER_"
    }
}
