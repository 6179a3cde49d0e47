/*
 * Lets an activity get an image from the camera or the album through a bottom menu, then upload it
 * and, if wanted, submit it for audit. The path runs from showUploadAvatarTypeMenu to the camera
 * or album launchers. From there, onActivityResult takes the first entry, usually from the shared
 * AlbumSelectionConfig selection list, and passes it through uploadOfCamera or uploadOfAlbumFn
 * into uploadAvatar. That method resolves the file and hands it to UploadFileManager.checkFile,
 * whose callbacks report to the subclass through onUploadSuccess or uploadError. initValue fills
 * the default menu, so it must run before the menu is shown without a custom list.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.helper.ActivityRequestHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.R
import com.pelnono.user.extensions.submitMediaFileAudit
import com.yh.app_core.log.Logger

abstract class BaseUploadAvatarActivity<V : ViewDataBinding> : BaseBindActivity<V>() {
    /**
     * Default menu entries, used when showUploadAvatarTypeMenu gets no menuLists; their ids 1 and
     * 2 match the branches of the dialog's click handler.
     */
    private val menus: ArrayList<BottomActionItemModel> = arrayListOf()

    /**
     * When true, both the success callback and the audit callback also call submitMediaFileAudit
     * with 9; subclasses may switch it off.
     */
    protected var isNeedAudit = true

    /**
     * 跳转相机界面
     */
    protected open fun goToCameraAct() {
        CameraActivity.startActivity(this, type = 1)
    }

    override fun initValue() {
        super.initValue()
        // Entries are appended, so every further call of initValue adds another pair.
        menus.add(
                BottomActionItemModel(context.getString(R.string.take_pictures), 1)
        )
        menus.add(
                BottomActionItemModel(context.getString(R.string.select_from_album), 2)
        )
    }


    /**
     * 选择图片
     */
    protected open fun intentAlbumFn() {
        // Picks without cropping, GIFs or compression; the pick comes back through
        // onActivityResult and the shared selection list.
        AlbumSelector.create(context as Activity).openAlbum(1)
                .setChop(false)//是否裁剪
                .setCanGif(false)
                .setCompresss(false)
                .start()
    }

    /**
     * 拍照
     */
    protected open fun intentCameraFn() {
        ActivityRequestHelper.request(this, 2, 104) {
            // Clears the shared selection before the camera opens, so the entry later read at
            // index 0 belongs to this shot.
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            goToCameraAct()
        }
    }

    /**
     * 裁剪图片
     */
    protected open fun intentChopAlbumFn() {
        // Cropping variant, chosen when showUploadAvatarTypeMenu gets isChopAlbum true, which is
        // the default.
        AlbumSelector.create(context as Activity).chopAlbum().setCanGif(false).setCompresss(false).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so no upload or dialog starts.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                9902 -> { //相机
                    AppManager.instance().finishActivityByClass(CameraActivity::class.java)
                    // Only the first selected entry is uploaded; an empty list throws
                    // IndexOutOfBoundsException here.
                    uploadOfCamera(AlbumSelectionConfig.instance.selectAlbumList[0])
                }
                9903 -> { //相册
                    AppManager.instance().finishActivityByClass(AlbumPickerActivity::class.java)
                    val albumList = AlbumSelectionConfig.instance.selectAlbumList
                    uploadOfAlbumFn(albumList[0])
                }
                42 -> {
                    // This request code brings its selection as a serializable list extra named
                    // "data" instead of the shared config, and its first item takes the camera
                    // path.
                    val data = data?.getSerializableExtra("data") as List<AlbumEntity>
                    uploadOfCamera(data[0])
                }
            }
        }
    }

    /**
     * 显示选择框
     */
    protected fun showUploadAvatarTypeMenu(isChopAlbum: Boolean = true, showTitle: String = getString(R.string.taking_pictures), menuLists: ArrayList<BottomActionItemModel>? = null) {
        // A non-null menuLists replaces the defaults; the lambda gets the tapped item's id.
        val dg = PopBottomActionDialog(context, showTitle, menuLists ?: menus) {
            when (it) {
                1 -> {   //拍照
                    intentCameraFn()
                }
                2 -> {  //选择图片
                    // The album picker is started only from the request helper's callback, as the
                    // camera path is.
                    ActivityRequestHelper.request(this, 3, 104) {
                        if (isChopAlbum) {
                            intentChopAlbumFn()
                        } else {
                            intentAlbumFn()
                        }
                    }
                }
            }
        }
        dg.showAtBottom(window.decorView)
    }

    /**
     * 选择文件成功回调
     */
    abstract fun chooseFileSuccess(filePath: String)

    abstract fun onUploadSuccess(uploadId: String)

    /**
     * 上传头像
     */
    protected open fun uploadAvatar(filePath: String) {
        // Every outcome below dismisses this dialog (unresolved file, success, error), apart from
        // the audit callback.
        showDialog()
        // The subclass hears of the raw path before it is resolved, even when resolution then
        // fails.
        chooseFileSuccess(filePath)
        val fileEntity = FileForSystemUtils.getInstance().getFileEntityForPath(filePath)
        printSUGlMsg("fileSize==" + fileEntity?.fileSize)
        // Gets null when the path could not be resolved, since it runs before the null check.
        chooseFileMine(fileEntity?.fileMime)
        if (fileEntity == null) {
            dismissDialog()
            uploadError()
            return
        }
        // On success the server id is stored on the entity and passed on, as an empty string if
        // null.
        UploadFileManager.getInstance().checkFile(fileEntity, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(result: UploadFileEntity, method: String?) {
                dismissDialog()
                fileEntity.netUrlId = result.id
                onUploadSuccess(result.id.orEmpty())
                if (isNeedAudit) {
                    submitMediaFileAudit(fileEntity, 9)
                }
            }

            override fun auditFile(fileBody: FileEntity) {
                // The local audit queue's result and the service result are copied onto the entity
                // before it is submitted.
                AuditQueueManager.instance.submitAudit(fileBody.filePath, fileBody.md5, fileBody.fileMime, fileBody.auditResult) {
                    fileEntity.auditResult = it.auditResult
                    fileEntity.serviceAuditResult = fileBody.serviceAuditResult
                    if (isNeedAudit) {
                        submitMediaFileAudit(fileEntity, 9)
                    }
                }
            }

            override fun onError(error: String?) {
                dismissDialog()
                uploadError()
                Logger.e("sgl",error)
            }
        })
    }

    /**
     * 选择文件类型
     */
    open fun chooseFileMine(mFileMine: String?) {}

    /**
     * 上传失败
     */
    protected open fun uploadError() {}

    /**
     * 上传相册选择的图片
     */
    protected open fun uploadOfAlbumFn(albumEntity: AlbumEntity) {
        val path: String?
        if (AlbumSelectionConfig.instance.isShowOriginal) {
            path = albumEntity.cutPath
        } else {
            path = albumEntity.sourcePath
        }
        uploadAvatar(path ?: "")
    }

    protected open fun uploadOfCamera(albumEntity: AlbumEntity) {
        // Camera entities always upload their source path.
        uploadAvatar(albumEntity.sourcePath)
    }
}
