/*
 * Lets the user replace their virtual avatar. The current avatar is loaded from the App's user
 * info. Tapping llBtnModify opens the album picker for a single image, with GIFs allowed and no
 * compression. A picker result with request code 9903 shows a dialog, checks the image with
 * AuditManager, uploads it, and passes the resulting media URL to the subclass's
 * updateVirtualUser. The dialog is dismissed here when the audit rejects the image, the path
 * resolves to no file, or the upload fails. On success, dismissing it is left to
 * updateVirtualUser.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelnono.audit.manager.AuditManager
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalVirtualAvatarBinding

abstract class BaseVirtualAvatarActivity: BaseBindActivity<ActivityPersonalVirtualAvatarBinding>() {

    private var isGroup = false        //是否是群聊
    private var isSyncState: Boolean = false//是否正在同步

    /**
     * Read once when the activity is constructed, so later changes to the App's user info are not
     * picked up here.
     */
    val userInfo: GetUserInfo = App.getInstance().getUserInfo

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnModify -> {
                    selectAvatar()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_virtual_avatar

    private fun selectAvatar() {
        AlbumSelector.create(context as Activity).chopAlbum().setCanGif(true).setCompresss(false)
            .setMaxCount(1).start()
    }

    override fun bindEventListener() {
        super.bindEventListener()

        setViews(singleClickListener, b.llBtnModify)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.virtual_avatar))
        userInfo.avatar?.let { setAvatar(it) }
    }

    fun setAvatar(avatar: String) {
        // Reads isGroup when called, so setGroup has to run before setAvatar to get the group
        // placeholder.
        val resourceId = if (isGroup) R.drawable.image_default_group else R.drawable.image_default_user
        b.ivUserAvatar.load(avatar, resourceId, resourceId)
    }

    /**
     * Receives the full media URL, built as ServerEnv.mediaUrl followed by the uploaded file's id.
     */
    abstract fun updateVirtualUser(avatarPath: String)

    private fun uploadAvatar(avatarPath: String) {
        // Rejected images stop the flow here and only close the dialog.
        if (!AuditManager.instance.canAudit(avatarPath)) {
            dismissDialog()
            return
        }
        // A path that resolves to no file entity falls through to the run branch, which only
        // closes the dialog.
        UriFileResolver.instance.entityFromPath(avatarPath)?.let { fileEntity ->
            UploadManager.getInstance().upload(fileEntity, object : ResultCallback<UploadFileEntity> {

                override fun onError(error: String?) {
                    SnackBarUtils.instance.showSnackBar(error)
                    dismissDialog()
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    updateVirtualUser(ServerEnv.mediaUrl.plus(result.id))
                }
            })
        } ?: run {
            dismissDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                9903 -> {
                    val list: List<AlbumEntity> = SelectionConfig.instance.selectAlbumList
                    // The last entity wins, and its sourcePath is preferred over thumbPath. With
                    // the max count set to 1, the list normally holds one entry. An empty list
                    // leaves path null, so no dialog is shown and no upload starts.
                    var path: String? = null
                    for (entity in list) {
                        if (entity.sourcePath.isNotEmpty()) {
                            path = entity.sourcePath
                        } else {
                            path = entity.thumbPath
                        }
                    }

                    path?.let {
                        showDialog()
                        uploadAvatar(it)
                    }
                }
            }
        }
    }

    fun isGroup() = isGroup
    fun isSyncState() = isSyncState

    fun setGroup(isGroup: Boolean) {
        this.isGroup = isGroup
    }
}
