/*
 * Splits a recorded video into 15-second pieces with FFmpeg, one piece at a time, while a progress
 * dialog shows how many are done. startEdit counts the segments and starts segment 1;
 * encodeNextSegment builds the cut command and records its output path; doVideoCmd runs it
 * asynchronously, and on finish updateProgress either cuts the next piece or deletes the source
 * and hands the piece list to the callback. On error or cancel, abortSegments deletes the pieces
 * and reports the source path instead. All progress lives in instance fields, so a second
 * startEdit before the first finishes would overwrite the first run's state.
 */
package com.pelnono.media.utils

import android.app.Activity
import android.util.Log
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.TimeUtil
import com.pelnono.media.model.VideoInfo
import com.pelnono.media.widget.DownloadingDialog
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import com.pelnono.media.MediaPaths

class VideoEditUtil {

    companion object {
        private val instance = VideoEditUtil()
        fun getInstance(): VideoEditUtil {
            return instance
        }
    }

    //当前视频信息
    private var videoInfo: VideoInfo? = null

    //原视频地址
    private var sourcePath: String? = null

    //切分段数
    private var totalSegments: Int = 0

    //视频总时长
    private var videoDuration: Int = 0

    //当前裁切的是第几段
    private var segmentIndex: Int = 0

    //进度弹窗
    private var progressDialog: DownloadingDialog? = null

    //裁切后的地址
    private var outputPaths: ArrayList<String>? = null

    //完成回调
    private var callback: CommonForDataCallBack<ArrayList<String>>? = null

    //每个片段时长：15s
    private val segmentDuration = (15 * 1000)

    //阈值，如果最后一个片段的时长小于这个值，则忽略掉  1s
    private val remainderThreshold = 1 * 1000

    /**
     * 裁切下一个片段
     */
    private fun encodeNextSegment() {
        //local filepath
        val dirPath = MediaPaths.getVideoRecordDir()
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        //视频开始位置
        val start: Int = (segmentIndex - 1) * segmentDuration
        // Every piece in one run carries the index after the time value, giving names like
        // <dir>/<time>_2.mp4.
        val outputPath = (dir.absolutePath + "/"
                + TimeUtil.getInstance().getServerTime()
                + "_" + segmentIndex) + ".mp4"
        val commands: Array<String> = if (segmentIndex < totalSegments) {
            //获取命令
            FfmpegCommands.cutVideo(
                sourcePath, outputPath,
                start / 1000, (start + segmentDuration) / 1000
            )
        } else {
            //获取命令，最后一段截取到结尾
            FfmpegCommands.cutVideo(sourcePath, outputPath, start / 1000, 0)
        }
        // The path is recorded before the cut starts, so abortSegments also deletes a partly
        // written file if this cut fails.
        outputPaths!!.add(outputPath)
        //开始裁切，6 表示分段裁切
        doVideoCmd(commands, 6)
    }

    /**
     * 更新进度，继续裁切下一个片段或结束
     */
    private fun updateProgress() {
        // Progress is the share of finished segments; with 2 of 5 done it reads 40.
        progressDialog!!.progressBar.progress = (segmentIndex * 100).toFloat() / totalSegments
        if (totalSegments > segmentIndex) {
            //裁切下一个片段
            segmentIndex++
            encodeNextSegment()
        } else {
            // The source is deleted only after every piece is cut; the counters are reset, but
            // outputPaths is kept because it is the list handed to the callback.
            File(sourcePath).delete()
            dismissProgressDialog()
            segmentIndex = 0
            videoDuration = 0
            totalSegments = 0
            if (callback != null) {
                callback!!.callBack(outputPaths!!)
            }
        }
    }

    /**
     * 异步裁切
     * @param cmd
     * @param editType
     */
    private fun doVideoCmd(cmd: Array<String>, editType: Int) {
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmd)
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    // Type 6 starts the next segment on each finish. onError and onCancel close
                    // the dialog, and for type 6 they also call back with the source video.
                    if (editType == 6) {
                        updateProgress()
                    } else if (editType == 3) {
                        dismissProgressDialog()
                    }
                }

                // For other edit types, progress is scaled by the video's rate, which stays 1 when
                // videoInfo is null or its rate is -1, then clamped: 80 at rate 1.5 gives 120,
                // shown as 100. Type 6 skips this because updateProgress sets progress per
                // segment.
                override fun onProgress(progress: Int, progressTime: Long) {
                    if (editType != 6) {
                        var rate = 1f
                        if (videoInfo != null && videoInfo!!.rate != -1f) {
                            rate = videoInfo!!.rate
                        }
                        var temp_progress = (progress * rate).toInt()
                        if (temp_progress < 0) {
                            temp_progress = 0
                        } else if (temp_progress > 100) {
                            temp_progress = 100
                        }
                        progressDialog!!.progressBar.progress = temp_progress.toFloat()
                    }
                }

                override fun onCancel() {
                    dismissProgressDialog()
                    if (editType == 6) {
                        abortSegments("cancelled")
                    }
                }

                override fun onError(message: String) {
                    dismissProgressDialog()
                    if (editType == 6) {
                        abortSegments(message)
                    }
                }
            })
    }

    /**
     * 分段裁切中断：删除已生成的片段，重置计数，回调原视频
     */
    private fun abortSegments(message: String?) {
        // Any pieces already cut are deleted, but the source is kept and returned as a one-item
        // list, holding an empty string if it was null, so the caller can go on with the unsplit
        // video.
        Log.e("VideoEditUtil", "segment cut stopped: " + message)
        outputPaths?.forEach { File(it).delete() }
        outputPaths?.clear()
        segmentIndex = 0
        videoDuration = 0
        totalSegments = 0
        val fallback = ArrayList<String>()
        fallback.add(sourcePath ?: "")
        callback?.callBack(fallback)
    }

    /**
     * 隐藏弹窗
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * 开始分割录制视频
     * @param sourePath 视频的路径
     */
    fun startEdit(
        sourePath: String?, activity: Activity,
        listener: CommonForDataCallBack<ArrayList<String>>?
    ) {
        //片段地址
        outputPaths = ArrayList()
        //原视频
        sourcePath = sourePath
        //回调
        callback = listener
        //原视频时长
        videoDuration = TimeUtil.getInstance().getVideoDuration(sourePath)
        //切分段数
        totalSegments = videoDuration / segmentDuration
        if (videoDuration % segmentDuration > remainderThreshold) {
            totalSegments = totalSegments + 1
        }
        // With one segment or none (including a zero duration), FFmpeg is not run and no dialog
        // appears; the callback gets the source path alone.
        if (totalSegments > 1) {
            //显示弹窗
            progressDialog = DownloadingDialog(activity)
            // The dialog is shown only while the activity is still alive, but the cutting starts
            // either way.
            if (!progressDialog!!.isShowing && !activity.isFinishing) {
                progressDialog!!.progressBar.progress = 0f
                progressDialog!!.show()
            }
            //开始裁切
            segmentIndex = 1
            encodeNextSegment()
        } else {
            //无需分割，直接返回原视频
            if (listener != null) {
                val outputPaths = ArrayList<String>()
                outputPaths.add(sourePath ?: "")
                listener.callBack(outputPaths)
            }
        }
    }
}
