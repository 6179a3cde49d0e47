/*
 * Screen for adding a device notice: it collects a title and one image or video, uploads the
 * media, then submits the notice and returns it to the caller. Album and camera picks enter
 * through uploadOfAlbumFn or uploadOfCamera. Images are scaled and saved as JPEG, while videos are
 * transcoded with FFmpeg and then uploaded with a cover thumbnail. The locally written file is
 * tracked in outputPath and deleted by uploadError, which the success path also calls.
 * submitNotice needs both a title and an upload id, and the view model's add result then sets
 * RESULT_OK with the notice attached.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.ImageExt
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.createOrExists
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.isImageType
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.databinding.ActivityEditDeviceNoticeBinding
import com.pelnono.componet_doorban.model.entity.DeviceNoticeEntity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.media.extensions.compressImage
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity
import com.pelnono.media.utils.FfmpegCommands
import com.pelnono.user.extensions.submitMediaFileAudit
import com.pelnono.user.ui.BaseUploadAvatarActivity
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditDeviceNoticeActivity : BaseUploadAvatarActivity<ActivityEditDeviceNoticeBinding>() {
    /**
     * Filled in over the screen's life: deviceId from the intent, type from the media mime,
     * imageId from the upload, name at submit and id from the add result.
     */
    private var notice = DeviceNoticeEntity()
    private val viewModel by lazy {
        ViewModelProvider(this@EditDeviceNoticeActivity).get(PropertyViewModel::class.java)
    }
    /**
     * Bounds passed to ImageExt.zoomImage when scaling a chosen image before it is saved and
     * uploaded.
     */
    private val maxWidth = 320
    private val maxHeight = 640
    /**
     * Path of the JPEG or MP4 this screen wrote; uploadError deletes that file and resets this
     * field to null.
     */
    var outputPath: String? = null

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_add_text, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_notice_text)
    }

    override fun initValue() {
        super.initValue()
        // Each id posted by the view model after addDeviceNotice finishes the screen with that id.
        viewModel.getAddNoticeResult().observe(this, { noticeId ->
            finishWithNewNotice(noticeId)
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_edit_device_notice

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellUploadNoticeImage.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showUploadAvatarTypeMenu(false, (v as CommonCellRowView).labelText)
            }
        })
        bottomToolBar?.setBtnActionListener {
            submitNotice()
        }
    }

    private fun submitNotice() {
        // Title is checked before media, so only the first missing field is reported, and nothing
        // is sent to the view model unless both checks pass.
        if (b.cellNoticeTitle.editTextContent.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.empty_input_edit_format,
                    b.cellNoticeTitle.labelText
                )
            )
            return
        }
        if (notice.imageId.isNullOrEmpty()) {
            ToastUtils.warn(
                getString(
                    R.string.please_upload_format,
                    b.cellUploadNoticeImage.labelText
                )
            )
            return
        }
        // The name is copied from the field only after validation, right before the request.
        notice.name = b.cellNoticeTitle.editTextContent
        viewModel.addDeviceNotice(notice)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Reads the same key that startActivityForResult writes the device id under.
        notice.deviceId = intent.getStringExtra("extra_user_id")
    }

    override fun onUploadSuccess(uploadId: String) {
        b.cellUploadNoticeImage.setStyleText(getString(R.string.already_upload_tip))
        // A single-element list, so a later upload replaces the earlier id rather than adding to
        // it.
        notice.imageId = arrayListOf(uploadId)
        // Used here as cleanup: the dialog closes and the local copy is deleted once the server
        // holds the file.
        uploadError()
    }

    override fun chooseFileMine(mFileMine: String?) {
        // Video mime gives type 1; any other mime, including null, gives 0.
        notice.type = if (mFileMine != null && mFileMine.isVideoType()) 1 else 0
    }

    override fun chooseFileSuccess(filePath: String) {

    }

    override fun goToCameraAct() {
        CameraActivity.startActivity(this, 42)
    }

    override fun intentAlbumFn() {
        AlbumSelector.create(context as Activity)
            .openAlbum()
            .setMaxCount(1)
            .setCompresss(false)
            .start()
    }

    // Hides the dialog and removes the temporary output file, if any
    override fun uploadError() {
        dismissDialog()
        outputPath?.let { delete(it); outputPath = null }
    }

    override fun uploadOfAlbumFn(albumEntity: AlbumEntity) {
        printSUGlMsg(albumEntity.toString())
        // The thumbnail path is used when it is non-empty; otherwise the source path is used.
        // Anything whose mime is null or not an image is sent to video compression.
        var path = albumEntity.thumbPath
        if (path.isNotEmpty()) {
        } else {
            path = albumEntity.sourcePath
        }
        val mineType = getFileMime(path)
        if (mineType != null && mineType.isImageType()) {
            uploadImage(path)
        } else {
            compressVideo(path)
        }
    }

    private fun uploadImage(filePath: String) {
        // Decodes the file, fits it within 320 by 640, and saves it as a JPEG under DCIM/Camera
        // named by server time. The upload starts only when the save returns true.
        val temBitmap = BitmapFactory.decodeFile(filePath)
        val zoomBitmap = ImageExt.zoomImage(temBitmap, maxWidth, maxHeight)
        val savePath = getExternalDcimPath() + "Camera/" + App.getInstance().serverTime + ".jpg"
        outputPath = savePath
        val result = ImageUtils.save(
            zoomBitmap, savePath,
            Bitmap.CompressFormat.JPEG
        )
        if (result) {
            uploadAvatar(outputPath!!)
        }
    }

    override fun uploadOfCamera(albumEntity: AlbumEntity) {
        val path = albumEntity.sourcePath
        val mineType = getFileMime(path)
        if (mineType != null && mineType.isImageType()) {
            // A camera image is compressed first, and the compressed file then goes through the
            // same scaling and saving path as album images.
            File(path).compressImage(
                this@EditDeviceNoticeActivity,
                onError = { error -> ToastUtils.warn(error) }
            ) {
                uploadImage(it.absolutePath)
            }
        } else {
            compressVideo(path)
        }
    }

    private fun compressVideo(videoPath: String) {
        // The MP4 is named by server time and created before FFmpeg writes to it; 480 and 640 are
        // passed to the command as target dimensions.
        outputPath = getExternalDcimPath() + "Camera/" + App.getInstance().serverTime + ".mp4"
        createOrExists(outputPath)
        // This dialog stays open until one of onError, onCancel or onFinish runs.
        showDialog(false, false, getString(R.string.video_compression_tip))
        val commandLine =
            FfmpegCommands.compressVideoCommand(
                videoPath,
                outputPath!!,
                480,
                640
            )
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(commandLine)
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onProgress(progress: Int, progressTime: Long) {

                }

                // An error or a cancel both dismiss the dialog and delete the partial output file.
                override fun onError(message: String) {
                    printSUGlMsg("onError=======$message")
                    uploadError()
                }

                override fun onCancel() {
                    uploadError()
                }

                override fun onFinish() {
                    // The compression dialog closes, then after a 100 ms wait off the main thread,
                    // uploadVideo runs back on the main thread because it opens a new dialog.
                    dismissDialog()
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(100)
                        withContext(Dispatchers.Main) {
                            uploadVideo(outputPath!!)
                        }
                    }
                }
            })
    }

    internal fun uploadVideo(videoPath: String) {
        showDialog()
        // The transcoded file's mime decides notice.type, and fileEntity must be non-null here or
        // the checkFile call throws.
        val fileEntity = FileForSystemUtils.getInstance().getFileEntityForPath(videoPath)
        chooseFileMine(fileEntity?.fileMime)
        UploadFileManager.getInstance()
            .checkFile(fileEntity!!, object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    // After the check succeeds, a cover frame is taken from the video, compressed
                    // and uploaded as the thumbnail for result.id. The id is recorded through
                    // onUploadSuccess only when that thumbnail upload succeeds.
                    UploadFileManager.getInstance().getVideoCover(videoPath)?.let {
                        it.compressImage(
                            context,
                            onError = { error -> onError(error) }
                        ) { file ->
                            UploadFileManager.getInstance().uploadThumbnail(
                                result.id.orEmpty(),
                                file,
                                { onError("upload fail") },
                                { onUploadSuccess(result.id.orEmpty()) }
                            )
                        }
                    } ?: onError("thumb file is null")
                }

                // Failures here, including a missing cover or a failed thumbnail, only dismiss the
                // dialog.
                override fun onError(error: String?) {
                    dismissDialog()
                }

                override fun auditFile(fileBody: FileEntity) {
                    // Sends the file's path, md5, mime and current audit result to the queue. The
                    // callback copies the returned audit result and the service result onto the
                    // local entity before passing it to submitMediaFileAudit with 9.
                    AuditQueueManager.instance.submitAudit(
                        fileBody.filePath,
                        fileBody.md5,
                        fileBody.fileMime,
                        fileBody.auditResult
                    ) { illegal ->
                        fileEntity.auditResult = illegal.auditResult
                        fileEntity.serviceAuditResult = fileBody.serviceAuditResult
                        submitMediaFileAudit(fileEntity, 9)
                    }
                }
            })
    }

    private fun finishWithNewNotice(noticeId: String) {
        notice.id = noticeId
        // The notice is placed on this activity's own intent under "extra_data_model" and returned
        // with RESULT_OK before the activity is removed from AppManager.
        intent.putExtra("extra_data_model", notice)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
        ToastUtils.success(R.string.add_success_tip)
    }

    companion object {
        /**
         * Request code that startActivityForResult uses, so callers can match the returned notice.
         */
        const val REQUEST_CODE = 20509

        fun startActivityForResult(activity: Activity, mDeviceId: String?) {
            val intent = Intent(activity, EditDeviceNoticeActivity::class.java)
            intent.putExtra("extra_user_id", mDeviceId)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
