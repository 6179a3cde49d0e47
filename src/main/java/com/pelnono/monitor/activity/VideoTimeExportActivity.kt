/*
 * Lists the per-user time entries carried by a VideoStorageEntity and exports them as a
 * spreadsheet. The entity comes in as a serializable intent extra under "data" and fills the list.
 * The bottom toolbar button sends the entity's id and time range to the view model. Each URL it
 * posts on userTimeExportResult is downloaded into the app files directory and then opened as an
 * Excel file.
 */
package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.AppRestarter
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getContentText
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.device.R
import com.pelnono.monitor.adapter.VideoTimeExportAdapter
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.UserTimeParam
import com.pelnono.monitor.entity.VideoStorageEntity
import com.pelnono.monitor.vm.LinkedNvrViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VideoTimeExportActivity : Hilt_VideoTimeExportActivity<UserTimeList, LinkedNvrViewModel>() {
    override fun getAdapter(): VideoTimeExportAdapter = VideoTimeExportAdapter()

    /**
     * The toolbar holding the export button is shown only when the list has at least one entry.
     */
    override fun showBottomToolBar(): Boolean = mDataList.isNotEmpty()

    /**
     * Set from the intent; reading it before getIntentData runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoStorageEntity: VideoStorageEntity

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.video_time_export_title))
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast to a non-null type throws if the extra is missing, so callers should go through
        // startActivity below.
        videoStorageEntity = intent.getSerializableExtra("data") as VideoStorageEntity
    }

    override fun getData() {
        super.getData()
        // A null entry list shows as an empty list.
        setLoadDataResultFn(videoStorageEntity.gaitUserTimeVos ?: arrayListOf())
        initBottomToolBar()
        // Each URL the view model posts starts a separate download.
        viewModel.userTimeExportResult.observe(this) {
            startDownload(it)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(getString(R.string.video_time_export), true)
        bottomToolBar?.setBtnActionListener {
            val param = UserTimeParam()
            param.storageId = videoStorageEntity.id
            param.beginTime = videoStorageEntity.beginTime
            param.endTime = videoStorageEntity.endTime
            viewModel.exportUserTime(param)
        }
    }

    // Downloads the exported file and opens it once the download completes
    private fun startDownload(url: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            loadingDialog?.setCancelable(false)
            // If there is no URL or no name can be taken from it, the file is named from the
            // current time in milliseconds with an .xls extension.
            val fileName = url?.getFileNameFromPath() ?: "${System.currentTimeMillis()}.xls"
            val savePath =
                AgreementUrlProvider.getFilesSrc() + "/file/" + fileName
            val manager = DownLoadFileManager.getInstance()
            val listener: HttpDownOnNextListener = object : HttpDownOnNextListener {
                override fun onError(e: Throwable) {
                    ToastUtils.success(getString(R.string.down_failed))
                    dismissDialog()
                }

                override fun onStart() {}
                override fun onComplete() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        dismissDialog()
                        AppRestarter.openFile(fileName, url!!, "application/vnd.ms-excel")
                    }
                }

                override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String) {
                    // Progress callbacks open a dialog with cancelable set to false and show the
                    // read length against the total length.
                    showDialog(false, false)
                    loadingDialog?.setMessageText(getContentText(readLength, countLength) ?: "")
                }
            }
            val downInfo = DownLoadFileTable()
            downInfo.downId = SnowflakeIdWorker.getInstance()!!.nextId()
            downInfo.readLength = 0L
            // The view model's URL is appended to the common base URL to form the full download
            // address.
            downInfo.downLoadFilePath = AgreementUrlProvider.getCommonUrl() + url
            downInfo.savePath = savePath
            // Any old file at the save path is removed, so the download starts on an empty file,
            // matching a read length of 0.
            delete(downInfo.savePath!!)
            downInfo.listener = listener
            manager.download(downInfo)
            dismissDialog()
        }
    }

    companion object {
        /**
         * Puts the entity under the "data" key that getIntentData reads back.
         */
        fun startActivity(mContext: Context, item: VideoStorageEntity) {
            val intent = Intent(mContext, VideoTimeExportActivity::class.java)
            intent.putExtra("data", item)
            mContext.startActivity(intent)
        }
    }
}
