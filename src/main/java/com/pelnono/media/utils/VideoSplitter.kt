/*
 * Splits one video into consecutive mp4 pieces of about 15 seconds with FFmpeg, cutting them one
 * at a time. start works out the piece count from the duration and cuts the first piece. Each
 * FFmpeg finish calls updateProgress, which advances currentSegment and cuts the next piece. After
 * the last piece it deletes the source and passes the piece paths to the callback. The steps share
 * state through the fields of one instance, which start resets.
 */
package com.pelnono.media.utils

import android.app.Activity
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.util.DateUtils
import com.pelnono.media.MediaPaths
import com.pelnono.media.model.VideoInfo
import com.pelnono.media.widget.DownloadingDialog
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File

class VideoSplitter {
    /**
     * 切割默认长度
     */
    private val segmentLength = 15000

    /**
     * 处理误差时间
     */
    private val tolerance = 1000

    /**
     * 视频总播放时长
     */
    private var totalDuration = 0

    /**
     * 切割视频段个数
     */
    private var segmentCount = 0

    /**
     * 已输出的目标路径
     */
    private var outputPaths: ArrayList<String>? = null

    /**
     * 当前切割进度
     */
    private var currentSegment = 0

    /**
     * 待切割的视频路径
     */
    private var videoPath: String? = null

    /**
     * 切割完成回调
     */
    private var callback: CommonForDataCallBack<ArrayList<String>>? = null
    /**
     * Created only when more than one piece is cut, so it stays null for short videos.
     */
    private var dialog: DownloadingDialog? = null
    /*视频信息*/
    private var videoInfo: VideoInfo? = null

    private object InstanceHolder {
        private val instance = VideoSplitter()
        val INSTANCE get() = instance
    }

    /**
     * 开始切割
     *
     * @param outputPath 文件路径
     * @param activity   activity
     * @param callback   回调方法
     */
    fun start(outputPath: String?, activity: Activity, callback: CommonForDataCallBack<ArrayList<String>>?) {
        outputPaths = ArrayList()
        videoPath = outputPath
        this.callback = callback
        totalDuration = DateUtils.instance.getVideoDuration(outputPath)
        // Example in milliseconds: 40000 gives 2 full pieces plus a 10000 remainder, which is
        // above the tolerance, so 3 pieces; 31000 gives 2, since a remainder of 1000 is not above
        // it and stays in the last piece.
        segmentCount = totalDuration / segmentLength
        val remainder = totalDuration % segmentLength
        if (remainder > tolerance) {
            segmentCount += 1
        }
        // With zero or one piece no FFmpeg work runs: the callback gets the original path, or an
        // empty string when the path is null, and the source file is kept.
        if (segmentCount > 1) {
            dialog = DownloadingDialog(activity)
            if (!dialog!!.isShowing && !activity.isFinishing) {
                dialog!!.progressBar.progress = 0f
                dialog!!.show()
            }
            // Pieces are numbered from 1.
            currentSegment = 1
            cutNextSegment()
        } else {
            callback?.callBack(arrayListOf(outputPath ?: ""))
        }
    }

    /**
     * 切割视频方法
     */
    private fun cutNextSegment() {
        val path = MediaPaths.getVideoRecordDir()
        val file = File(path)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Start offset of this piece, so piece 3 begins at 30000.
        val streamDuration = (currentSegment - 1) * segmentLength
        // 输出片段文件路径
        val fileOutputPath = file.absolutePath + "/" + DateUtils.instance.getServerTime() + "_" + currentSegment + ".mp4"

        // Pieces before the last get their start and end in whole seconds, e.g. 15 and 30 for
        // piece 2, and the last piece gets 0 as its end argument.
        val clipArgs = if (currentSegment < segmentCount) {
            // 构建 FFmpeg 命令参数
            VideoClipCommand.buildClipArgs(videoPath, fileOutputPath, streamDuration / 1000, (streamDuration + segmentLength) / 1000)
        } else {
            VideoClipCommand.buildClipArgs(videoPath, fileOutputPath, streamDuration / 1000, 0)
        }
        // The path is recorded before FFmpeg runs, so the list follows piece order.
        outputPaths!!.add(fileOutputPath)
        runFFmpeg(clipArgs, 6)
    }

    /**
     * 设置进度
     */
    private fun updateProgress() {
        // Progress is the share of finished pieces, so piece 2 of 3 gives 66.67.
        dialog!!.progressBar.progress = (currentSegment * 100).toFloat() / segmentCount
        if (segmentCount > currentSegment) {
            currentSegment++
            cutNextSegment()
        } else {
            // The source video is deleted only after the last piece finishes.
            File(videoPath).delete()
            hideDialog()
            // Counters are reset for the next start, while outputPaths is handed over as it is and
            // replaced by the next start.
            currentSegment = 0
            totalDuration = 0
            segmentCount = 0
            callback?.callBack(outputPaths!!)
        }
    }

    /**
     * step 为 6 时是切割步骤，结束后继续下一段；为 3 时结束后关闭弹窗
     */
    private fun runFFmpeg(cmdArr: Array<String>, step: Int) {
        // Each command's onFinish drives the next step, so pieces are cut strictly one after
        // another.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdArr)
                .subscribe(object : RxFFmpegSubscriber() {
                    override fun onFinish() {
                        when (step) {
                            6 -> updateProgress()
                            3 -> hideDialog()
                        }
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {
                        // Cutting steps report progress through updateProgress instead. For other
                        // steps the FFmpeg percentage is scaled by the videoInfo rate when one
                        // other than -1 is set, then clamped, e.g. 80 at rate 1.5 gives 120 and
                        // shows 100.
                        if (step != 6) {
                            var rate = 1f
                            if (videoInfo != null && videoInfo!!.rate != -1f) {
                                rate = videoInfo!!.rate
                            }
                            var percent = (progress * rate).toInt()
                            if (percent < 0) {
                                percent = 0
                            } else if (percent > 100) {
                                percent = 100
                            }
                            dialog!!.progressBar.progress = percent.toFloat()
                        }
                    }

                    // Cancel and error only close the dialog, so no later pieces are cut and the
                    // callback is not called.
                    override fun onCancel() {
                        hideDialog()
                    }

                    override fun onError(message: String) {
                        hideDialog()
                    }
                })
    }

    private fun hideDialog() {
        // dialog is still null when start found one piece or fewer.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    companion object {
        val instance: VideoSplitter = InstanceHolder.INSTANCE
    }
}
