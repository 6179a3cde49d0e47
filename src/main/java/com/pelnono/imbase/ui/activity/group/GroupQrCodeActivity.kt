/*
 * Shows a group's QR card using PersonalQrCodeActivity's screen. The group's name and avatar come
 * from the local database row. The group code comes from GroupUpdateInfoViewModel and is drawn as
 * a 400×400 QR image whose type value is prefixed with "GROUP_". The view model is created in
 * initView and used by getData, so initView must run first. Sharing opens ShareImPop, whose
 * callback calls saveQrCode(false). The share result then arrives in
 * activityResultHandlerForShare, which uploads the file at filePath and passes the uploaded file's
 * id, as an ImRemarkModel, to ContactMessageSender for the contacts chosen in the result intent.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.audit.manager.AuditManager
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.ContactMessageSender
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.user.ui.PersonalQrCodeActivity
import com.pelnono.user.model.ContactEntity
import com.yh.app_core.log.Logger

/**
 *
 * 群二维码名片
 */
class GroupQrCodeActivity : PersonalQrCodeActivity() {
    override fun getCodeType(): String {
        // Put in front of the group code in the QR text, e.g. code 123 gives type value
        // "GROUP_123".
        return "GROUP_"
    }


    private var groupId: Long = 0L

    private lateinit var viewModel: GroupUpdateInfoViewModel


    override fun initView() {
        setHeadTitle(R.string.qrCode_cards)
        // A null preTitle is formatted as an empty string.
        val preName: String = preTitle ?: ""
        val name = getString(R.string.back_title_format, preName)
        setSubTitle(name)
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        observeData()

    }

    private fun observeData() {

        // Null codes are skipped. Any exception while building the image is only logged, and the
        // QR view is not updated.
        viewModel.groupCode.observe(this, Observer {

            it?.let {
                try {
                    val qrcode = "https://share.sample.example?type=${getCodeType()}${it}"
                    val bitmap = createQrImage(qrcode, 400, 400, null)
                    setQrcode(bitmap)
                } catch (e: Exception) {
                    Logger.log(e.message)
                }
            }

        })

    }


    override fun getIntentData() {
        super.getIntentData()
        // Stays 0 when the extra is missing.
        groupId = intent.getLongExtra("group_id", 0L)
    }


    override fun getData() {
        super.getData()
        // The first lambda reads the group row, and the second receives it. Name and avatar are
        // each applied only when non-null.
        roomIoMain({ ImDb.instance().groupDao().getGroupById(groupId)!! }, {
            it?.let {
                it.name?.let { setNickName(it) }
                it.avatar?.let { setAvatar(it) }
            }
        })


        // The code is requested without waiting for the database read; the image appears whenever
        // groupCode emits.
        getGroupCode()
    }

    private fun getGroupCode() {
        viewModel.loadGroupCode(groupId)
    }

    override fun toShare() {
        super.toShare()

        // The popup is built on and anchored to the activity that AppManager reports as current.
        ShareImPop(AppManager.instance().currentActivity()!!, object : CommonCallBack {
            override fun callBack() {
                saveQrCode(false)
            }
        }).showAtBottom(AppManager.instance().currentActivity()!!.window.decorView)


    }

    override fun activityResultHandlerForShare(data: Intent?) {
        super.activityResultHandlerForShare(data)
        uploadAvatar(filePath, data)
    }


    private fun uploadAvatar(avatarPath: String, data: Intent?) {
        showDialog()
        // If the audit check rejects the path, the dialog closes and nothing is uploaded or sent.
        if (!AuditManager.instance.canAudit(avatarPath)) {
            dismissDialog()
            return
        }
        var entity: FileEntity? = UriFileResolver.instance.entityFromPath(avatarPath)

        // A path that gives no FileEntity ends the flow quietly, after closing the dialog.
        if (entity != null) {
            UploadManager.getInstance().upload(entity, object : ResultCallback<UploadFileEntity> {

                override fun onError(error: String?) {
                    SnackBarUtils.showSnackBarRes(com.pelnono.user.R.string.share_fail)
                    dismissDialog()

                }

                override fun onSuccess(t: UploadFileEntity, message: String?) {
                    dismissDialog()
                    // A null id becomes an empty string, which is then sent as the fileId.
                    uploadSuccess(t.id.orEmpty(), data)
                }

            })
        } else {
            dismissDialog()
        }
    }

    private fun uploadSuccess(url: String, data: Intent?) {

        val remark = ImRemarkModel().apply {
            // The file name is the server time as text. Size is fixed at 0, and the file is not
            // marked as an original photo.
            this.fileName = DateUtils.instance.getServerTime().toString() + ""
            this.fileId = url
            this.fileSize = 0L
            this.isSelectOriginalPhoto = false
        }
        // 转发至列表
        val transferList = data!!.getSerializableExtra("data") as List<ContactEntity>?
        if (transferList != null && transferList.isNotEmpty()) {
            ContactMessageSender.instance.sendToContacts(transferList,remark)
        }
    }

    companion object {

        fun startActivity(context: Context, groupId: Long) {
            // Started without a request code, so no result returns to the caller.
            val intent = Intent(context, GroupQrCodeActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivity(intent)
        }

    }

}
