/*
 * Shows the details of a file attached to a chat message and lets the user download or open it
 * from the bottom toolbar button. The model arrives as a parcelable extra that startActivity puts
 * in the intent. initView fills in the name, size and icon. initBottomToolBar checks on a
 * background coroutine whether a local copy exists, and if none is found it prepares a download
 * record. isDowned and the model's fileOldUrl are shared by that check, the download listener,
 * setText and openFile. Once a copy is found or a download completes, fileOldUrl holds the local
 * path and the button switches from downloading to opening.
 */
package com.pelnono.imbase.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.extensions.isApk
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.openFileIntent
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.FileIconMapper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.util.SnowflakeIdWorker
import com.pelnono.componet_transfer.callback.TransferListener
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import com.pelnono.componet_transfer.download.DownloadManager
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityFileInfoBinding
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import com.pelnono.user.utils.CheckApkVersionUtils
import com.yh.app_core.log.Logger
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FileInfoActivity : BaseBindActivity<ActivityFileInfoBinding>() {

    /**
     * Built only when no local copy is found, and it stays null until the background check
     * finishes. A tap that comes earlier does nothing in the not-downloaded branch.
     */
    private var downInfo: DownLoadFileTable? = null
    private var imRemarkModel: ImRemarkModel? = null
    /**
     * Written from the background coroutine and the download listener, and read by the button
     * listener and setText.
     */
    private var isDowned: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_file_info
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // The key must match the one written in startActivity. When it is absent, every later step
        // that uses the model is skipped.
        imRemarkModel = intent.getParcelableExtra("extra_data_model")
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.file_text)

        imRemarkModel?.let { itt ->
            b.fileNameText.text = itt.fileName
            b.fileSizeText.text = string2FitMemorySize(itt.fileSize)
            val iconView: ImageView = b.fileTypeIcon
            iconView.setImageResource(
                FileIconMapper.getIconForCategory(
                    itt.fileType,
                    itt.fileMime.orEmpty(), itt.fileName.orEmpty()
                )
            )

        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // The database lookup runs off the main thread, and view changes are posted back through
        // runOnUiThread.
        GlobalScope.launch {
            imRemarkModel?.let { itt ->
                val fileFullName: String = itt.fileName.orEmpty()
                // localFileName keeps only the last path segment, so a name such as "a/b.pdf" is
                // saved as "b.pdf" directly inside downloadDir.
                val fileSavePath: String = ServerEnv.downloadDir + localFileName(fileFullName)
                val downLoadedFilesDao: DownLoadedFilesDao =
                    DownloadedDb.instance().downLoadedFilesDao()
                val fileLocation: DownLoadedFilesTable? =
                    downLoadedFilesDao.queryByFilePathId(itt.fileId.orEmpty())

                // Already downloaded if the original path, the recorded local path or the default save path exists
                isDowned = if (itt.fileOldUrl != null && itt.fileOldUrl!!.isExit()) {
                    true
                } else {
                    if (fileLocation?.localPath != null && fileLocation.localPath!!.isExit()) {
                        // The model's path is repointed at the copy that was found, so setText and
                        // openFile read the local file.
                        itt.fileOldUrl = fileLocation.localPath
                        true
                    } else if (fileSavePath.isExit()) {
                        itt.fileOldUrl = fileSavePath
                        true
                    } else {
                        false
                    }
                }
                runOnUiThread {
                    // This is an interim label. The setText call at the end of the coroutine
                    // replaces it with a type-specific one.
                    bottomToolBar?.getBtn()?.text = if (isDowned) {
                        getString(R.string.file_info_open_to_other)
                    } else {
                        getString(R.string.download)
                    }
                }
                if (!isDowned) {
                    downInfo = DownLoadFileTable().apply {
                        savePath = fileSavePath
                        // Falls back to 0 when the id worker returns null.
                        downId = SnowflakeIdWorker.getInstance()?.nextId() ?: 0L
                        downLoadFilePath =
                            itt.fileId?.let { CacheUtils.resolvePath(it) }
                        listener = object : TransferListener {
                            override fun onStart() {
                                Logger.info("sgl", "==========onStart")
                            }

                            override fun onComplete() {
                                Logger.info("sgl", "==========onComplete")
                                isDowned = true
                                // Records the saved path so that the next tap opens the file
                                // instead of starting the download again.
                                imRemarkModel?.fileOldUrl = fileSavePath
                                setText()
                            }

                            override fun updateProgress(
                                progress: Long,
                                total: Long,
                                downId: String
                            ) {
                                val btn: Button? = bottomToolBar?.getBtn()
                                // The label is built from the bytes received so far and the total.
                                val originalPercent = getContentText(progress, total)
                                btn?.text = originalPercent
                            }
                        }
                    }
                }
            }
            // Also runs when the model is null. The button then keeps the download label, because
            // isDowned is still false.
            runOnUiThread { setText() }
        }

        bottomToolBar?.setBtnActionListener {
            if (isDowned) {
                openFile()
            } else {
                // The network is checked only before a download starts. Opening a local copy does
                // not need it.
                if (!this@FileInfoActivity.isNetworkAvailable()) {
                    SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
                } else {
                    downInfo?.let {
                        DownloadManager
                            .instance
                            .startDownload(it)
                    }
                }
            }
        }
    }

    /**
     * Picks the button label from the same type codes that openFile acts on, so the label matches
     * what a tap will do. Codes 6 and 7 read "open", APK names read "install", and everything else
     * reads "open to other".
     */
    fun setText() {
        if (isDowned) {
            val fileFullName: String = imRemarkModel?.fileName.orEmpty()
            val displayPath = imRemarkModel?.fileOldUrl.orEmpty()
            val fileExtension: String =
                displayPath.substring(displayPath.lastIndexOf(".") + 1)
            when (FileIconMapper.getFileTypeByName(fileExtension, fileFullName)) {
                1, 2, 3, 4, 5 -> {
                    bottomToolBar?.setBtnText(R.string.file_info_open_to_other, true)
                }

                6, 7 -> {
                    bottomToolBar?.setBtnText(R.string.file_info_open, true)
                }

                else -> {
                    if (isApk(fileFullName)) {
                        bottomToolBar?.setBtnText(R.string.file_info_install, true)
                    } else {
                        bottomToolBar?.setBtnText(R.string.file_info_open_to_other, true)
                    }
                }
            }
        } else {
            bottomToolBar?.setBtnText(R.string.download, true)
        }
    }

    private fun localFileName(name: String): String {
        val baseName = File(name).name
        // Only the last segment is kept, so "../x" becomes "x". "." and ".." become "_", so the
        // save path never names the download directory or its parent.
        return if (baseName == "." || baseName == "..") "_" else baseName
    }

    private fun openFile(){
        val fileFullName: String = imRemarkModel?.fileName.orEmpty()
        val displayPath = imRemarkModel?.fileOldUrl.orEmpty()
        // This is the same extension rule as in setText, so both methods resolve the same type
        // code for a file.
        val fileExtension: String =
            displayPath.substring(displayPath.lastIndexOf(".") + 1)
        // Codes 1 to 5 go to openFileIntent, images (6) and videos (7) to the media viewer. Every
        // other code is opened only when the name is an APK; otherwise the user sees the
        // unsupported message.
        when (val type = FileIconMapper.getFileTypeByName(fileExtension, fileFullName)) {
            1, 2, 3, 4, 5 -> {
                openFileIntent(displayPath, fileExtension)
            }

            6, 7 -> {
                // The media kind is 1 for images and 2 for videos. The local path serves as both
                // the source and the thumbnail.
                val albumEntity = AlbumEntity(displayPath, if (type == 6) 1 else 2, null, 0, 0, 0, 0)
                albumEntity.thumbPath = displayPath
                // The boolean argument after the media info is true only for videos.
                ShowBigMediaActivity.startActivity(this, MediaInfo().apply { mediaInfoBeans = arrayListOf(albumEntity) }, type == 7, 0L, false)
            }

            else -> {
                if (isApk(fileFullName)) {
                    val apkFile = File(displayPath)
                    // The install path uses the model's fileFullName, while the type code comes
                    // from the extension of the local path.
                    CheckApkVersionUtils.installApk(this@FileInfoActivity, apkFile)
                } else {
                    SnackBarUtils.showSnackBarRes(R.string.file_info_nonsupport)
                }
            }
        }
    }

    companion object {
        /**
         * A null model is passed through, and the screen then shows no file details.
         */
        fun startActivity(context: Context, model: ImRemarkModel?) {
            val intent = Intent(context, FileInfoActivity::class.java)
            intent.putExtra("extra_data_model", model)
            context.startActivity(intent)
        }
    }
}
