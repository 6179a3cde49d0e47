/*
 * Handles taps on a chat voice message row with one shared AudioPlayer, and keeps the row's
 * play/stop icon and elapsed-time label in step with the player's callbacks. play() first looks
 * for the file in the recorder's voice directory, then in the download directory under the file
 * name taken from the resolved remote path. If neither exists, it downloads the file and calls
 * playAudio when the download completes. Taps within 1002 ms of the last accepted one, by server
 * time, are dropped. The holder field remembers the row of the latest playAudio call, and
 * callbacks update a row only while its tag still equals the message id.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import android.os.Handler
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.voiceTime
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.media.extensions.resolveLocalPath
import java.io.File
import ne.AudioPlayer
import ne.OpusRecorder
import ne.RecordingCallback
import com.yh.app_core.log.Logger

class VoicePlaySingleUtils {

    /**
     * Server time of the last accepted tap; starts at 0 and is updated only after the network and
     * debounce checks pass.
     */
    private var mTime: Long = 0
    /**
     * Set false when the player reports a pause, and back to true in stopPlayback.
     */
    private var canPlay: Boolean = true
    /**
     * Created at construction, dropped by release() and recreated on the next play().
     */
    private var player: AudioPlayer? = null
    private var holder: ViewHolder? = null

    init {
        Logger.log("sgl", "----初始化语音播放")
        player = AudioPlayer.create()
    }

    private object SingletonHolder {
        val instance = VoicePlaySingleUtils()
    }

    /**
     * When isFileExists is false, no callback is registered and the play icon is only restored
     * after 500 ms. The icon is then set from the player's state: a null url or the state "Pause"
     * shows the stop icon, and anything else shows the play icon.
     */
    private fun playAudio(url: String?, isFileExists: Boolean, remarkEntity: OtherRemarkEntity, oldHolder: ViewHolder) {
        holder = oldHolder
        if (isFileExists) {
            registerRecordListener(oldHolder, remarkEntity)
        } else {
            Handler().postDelayed({
                showPlayIcon()
            }, 500)
        }

        if (url == null || "Pause" == player!!.getPlayState(url)) {
            holder?.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_stop)
        } else {
            showPlayIcon()
        }
    }


    private fun showPlayIcon() {
        val h = holder ?: return
        h.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
    }

    /**
     * Replaces any listener set by an earlier tap on the shared player; the callbacks keep the row
     * and message passed here.
     */
    private fun registerRecordListener(oldHolder: ViewHolder, remarkEntity: OtherRemarkEntity) {
        player!!.setRecordListener(object : RecordingCallback {
            override fun playFinish() {
                stopPlayback(oldHolder)
            }

            override fun playPaused(seconds: Long) {
                // Recycled rows may now show another message, and this tag check skips them.
                if (oldHolder.itemView.tag == remarkEntity.id) {
                    Logger.log("sgl", "playPaused,seconds=$seconds")

                    val timeTag = seconds.voiceTime()
                    (holder?.context as Activity).runOnUiThread {
                        holder?.setText(R.id.tv_item_chat_seconds_play, timeTag)
                        showPlayIcon()
                    }
                    canPlay = false
                }
            }

            override fun recording(progress: String, seconds: Long) {
                if (oldHolder.itemView.tag == remarkEntity.id) {
                    Logger.log("sgl", "seconds=$seconds,progress===$progress")
                    val timeTag = seconds.voiceTime()
                    (holder?.context as Activity).runOnUiThread {
                        // Resets the callback's row to a zero time and the play icon first; if
                        // that row is also the current holder, the stop icon and time set after it
                        // win.
                        oldHolder.setText(R.id.tv_item_chat_seconds_play, 0L.voiceTime())
                        oldHolder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
                        holder?.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_stop)
                        holder?.setText(R.id.tv_item_chat_seconds_play, timeTag)
                    }
                }
            }
        })
    }

    private fun stopPlayback(oldHolder: ViewHolder) {
        (oldHolder.context as Activity).runOnUiThread {
            holder?.setText(R.id.tv_item_chat_seconds_play, 0L.voiceTime())
            showPlayIcon()
        }

        if (!canPlay) {
            canPlay = true
        }
    }

    /**
     * 点击播放语音
     * @param holder 列表中的View容器
     */
    fun play(item: OtherRemarkEntity, holder: ViewHolder) {
        var filePath = OpusRecorder.voiceDir + File.separator + item.remark
        var isFileExists = filePath.isFileExists()// 本地路径 + 文件名称 判断文件是否存在
        if (!NetworkUtils.isConnected(holder.context) && !isFileExists) {//没有网络且文件未下载
            ToastUtils.error(R.string.error_net_hint)
            return
        }

        val serverTime = App.instance.serverTime
        // Example: mTime 10000 and server time 10900 give 900, so the tap is ignored; 11100 gives
        // 1100 and the tap proceeds.
        if ((serverTime - mTime) <= 1002) return
        if (player == null) {
            Logger.log("sgl", "---初始化语音播放")
            player = AudioPlayer.create()
        }
        mTime = serverTime
        when (isFileExists) {
            true -> {
                playAudio(filePath, isFileExists, item, holder)
            }
            else -> {

                val remark = item.remark
                val filePathName = (remark ?: "").resolveLocalPath()//远程地址

                val fileNameExtension = filePathName.getFileNameFromPath() //获取远程地址中的文件名称
                Logger.log("sgl", "--------$fileNameExtension")


                // The directory and the file name are joined without adding a separator.
                var filePath: String = AgreementUrlProvider.getDownloadDir() + fileNameExtension//本地路径 + 文件名称

                //已经下载完成
                if (filePath.isFileExists()) {
                    // The second argument is whether the file name is non-empty, and it decides
                    // whether the progress callback is registered.
                    playAudio(filePath, fileNameExtension.isNullOrEmpty().not(), item, holder)
                } else {
                    val downInfo = DownLoadFileTable()
                    downInfo.downId = SnowflakeIdWorker.getInstance()!!.nextId()
                    downInfo.savePath = filePath//存储 文件名称 + 路径
                    downInfo.readLength = 0L
                    downInfo.downLoadFilePath = filePathName//远程地址
                    downInfo.setListener(object : HttpDownOnNextListener {
                        override fun onStart() {
                        }

                        override fun onComplete() {
                            Logger.log("sgl", "==========onNext")
                            player?.playListener = null
                            // Plays from savePath, the local download path, not the remote one.
                            playAudio(downInfo.savePath, true, item, holder)
                        }

                        override fun onNext(t: Any) {
                            Logger.log("sgl", "==========onNext")
                        }

                        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
                            Logger.log("sgl", "==========updateProgress")
                        }
                    })
                    // The download runs on its own; playback starts only from onComplete above.
                    DownLoadFileManager.getInstance().download(downInfo)
                }
            }
        }
    }

    /**
     * 释放播放资源
     */
    fun release() {
        // Only drops the player reference; holder and mTime stay, and play() creates a new player
        // next time.
        player = null
    }

    companion object {
        val instance: VoicePlaySingleUtils = SingletonHolder.instance
    }
}
