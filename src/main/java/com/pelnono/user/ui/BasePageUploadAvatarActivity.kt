/*
 * Base list activity that lets a user pick an avatar photo from a bottom menu, either from the
 * camera or from the album with optional cropping, and then uploads it. The choice leads through a
 * permission request to a media screen, and onActivityResult sends the returned AlbumEntity to
 * uploadOfCamera or uploadOfAlbumFn. Both of these end in uploadAvatar, which resolves the file,
 * runs it through UploadFileManager.checkFile and reports back through onUploadSuccess or
 * uploadError. The camera path and the album result both read the shared AlbumSelectionConfig
 * selection list, which intentCameraFn clears first.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent

import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.helper.ActivityRequestHelper
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.viewmodel.BaseViewModel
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

/**选择照片并上传为头像
 */
abstract class BasePageUploadAvatarActivity<Item : Any, VM : BaseViewModel> : BaseRlvListActivity<Item, VM>() {

    /**
     * Default menu entries, filled in initValue, whose values 1 and 2 match the position cases
     * handled in showUploadAvatarTypeMenu.
     */
    private val  menus  = arrayListOf<BottomActionItemModel>()

    /**
     * When true, both a successful upload and a finished audit-queue check pass the file to
     * submitMediaFileAudit with the value 9; subclasses can turn this off.
     */
    protected var isNeedAudit = true

    override fun initValue() {
        super.initValue()
        menus.add(BottomActionItemModel(context.getString(R.string.take_pictures),1))
        menus.add(BottomActionItemModel(context.getString(R.string.select_from_album),2))
    }

    /**
     * 拍摄头像
     */
    protected open fun goToCameraAct(){
        CameraActivity.startActivity(this, type = 1)
    }

    /**
     * 拍照
     */
    protected open fun intentCameraFn() {
        // The selection list is cleared only after permission is granted, so the 9902 result reads
        // the camera's new entry at index 0 instead of an earlier selection.
        ActivityRequestHelper.requestPermission(this, 2, 104) {
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            goToCameraAct()
        }

    }

    /**
     * 打开相册并裁剪
     */
    protected open fun intentChopAlbumFn() {
        AlbumSelector.create(context as Activity).chopAlbum().setCanGif(false)
            .setCompresss(false).start()
    }

    /**从相册选择
     */
    protected open fun intentAlbumFn(){
        AlbumSelector.create(context as Activity).openAlbum(1).setChop(false).setCanGif(false)
            .setCompresss(false).start()
    }

    /** 上传成功回调
     */
    abstract fun onUploadSuccess(uploadId :String)

    /** 选择照片成功
     */
    abstract fun chooseFileSuccess(filePath: String?)

    /** 选择照片 Mine 类型
     */
    open fun chooseFileMine(mFileMine: String?) {
    }

    /**
     * Results are handled only for RESULT_OK. Code 42 takes its list from the intent's "data"
     * extra, while 9902 and 9903 read the shared selection list and close the camera or picker
     * screen. Only the first entry is uploaded in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                42 -> {
                    val mList = data?.getSerializableExtra("data") as List<AlbumEntity>
                    uploadOfCamera(mList[0])
                }

                9902 -> {
                    AppManager.instance().finishActivityByClass(CameraActivity::class.java)
                    uploadOfCamera(AlbumSelectionConfig.instance.selectAlbumList[0])
                }

                9903 -> {
                    AppManager.instance()
                        .finishActivityByClass(AlbumPickerActivity::class.java)
                    val mList: List<AlbumEntity> = AlbumSelectionConfig.instance.selectAlbumList
                    uploadOfAlbumFn(mList[0])
                }
                else -> {
                }
            }
        }
    }

    /**
     * 上传头像图片
     */
    protected open fun uploadOfAlbumFn(albumEntity: AlbumEntity) {
        //先判断是否要原图
        val path: String? = if (AlbumSelectionConfig.instance.isShowOriginal) {
            // With isShowOriginal set, the cut path is used, otherwise the source path; a null
            // path is passed on as an empty string.
            albumEntity.cutPath
        } else {
            albumEntity.sourcePath
        }

        uploadAvatar(path ?: "")
    }

    /**
     * 上传头像
     */
    protected open fun uploadOfCamera(albumEntity: AlbumEntity) {
        // Camera results always upload the source path, with no original/cut choice.
        uploadAvatar(albumEntity.sourcePath)
    }

    /**
     * menuLists replaces the default entries when given. The callback reacts only to positions 1
     * and 2, so any other value closes the menu without action.
     */
    protected fun showUploadAvatarTypeMenu(
        isChopAlbum: Boolean = true,
        showTitle: String = getString(R.string.taking_pictures),
        menuLists: ArrayList<BottomActionItemModel>? = null
    ) {
        PopBottomActionDialog(
            context,
            showTitle,
            menuLists ?: menus,
        ) { position ->
            when (position) {
                1 -> {//拍照
                    intentCameraFn()
                }

                2 -> {
                    ActivityRequestHelper.requestPermission(
                        this,
                        3,
                        104
                    ) {
                        // The crop flow and the plain single-image album flow both disable GIFs
                        // and compression.
                        if (isChopAlbum) {//相册-裁剪
                            intentChopAlbumFn()
                        } else {
                            intentAlbumFn()
                        }
                    }
                }

                else -> {

                }
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * The dialog is shown and chooseFileSuccess receives the path before the file is resolved, so
     * subclasses hear about the choice even if resolution then fails. chooseFileMine gets null in
     * that case. A null FileEntity dismisses the dialog and calls uploadError without contacting
     * UploadFileManager.
     */
    protected open fun uploadAvatar(mUrl: String) {
        showDialog()
        chooseFileSuccess(mUrl)
        val fileEntity: FileEntity? =  FileForSystemUtils.instance.getFileEntityForPath(mUrl)
        printSUGlMsg("fileSize==${fileEntity?.fileSize}")
        chooseFileMine(fileEntity?.fileMime)
        if (fileEntity == null) {
            dismissDialog()
            uploadError()
            return
        }
        val instance = UploadFileManager.instance
        instance.checkFile(fileEntity!!,
            object : CommonCallback<UploadFileEntity> {
                // This branch and onSuccess dismiss the dialog; auditFile does not.
                override fun onError(errerMsg: String?) {
                    dismissDialog()
                    uploadError()
                    Logger.e("sgl", errerMsg)
                }

                override fun onSuccess(response: UploadFileEntity, method: String?) {
                    dismissDialog()
                    // netUrlId is stored on the entity before the audit submission so that it
                    // carries the uploaded id; a null id reaches onUploadSuccess as an empty
                    // string.
                    fileEntity.netUrlId = response.id
                    onUploadSuccess(response.id.orEmpty())
                    if (isNeedAudit){
                        submitMediaFileAudit(fileEntity, 9)
                    }
                }

                // When the queued audit finishes, its auditResult and the server audit result from
                // fileBody are copied onto the local fileEntity before it is submitted, so the
                // submission includes both.
                override fun auditFile(fileBody: FileEntity) {
                    //提交图片到审核队列
                    AuditQueueManager.instance
                        .submitAudit(fileBody.filePath, fileBody.md5, fileBody.fileMime,
                            fileBody.auditResult) {
                            fileEntity.auditResult = it.auditResult
                            fileEntity.serviceAuditResult = fileBody.serviceAuditResult
                            if (isNeedAudit){
                                submitMediaFileAudit(fileEntity, 9)
                            }
                        }
                }
            })
    }

    /**
     * Empty by default; it is called after the dialog is dismissed, both when the path cannot be
     * resolved and when checkFile reports an error.
     */
    protected open fun uploadError(){

    }
}
