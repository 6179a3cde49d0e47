/*
 * Opens a full-screen viewer for a chat message's image or other media through
 * ShowBigMediaActivity. A message with isFire set that was not sent by the current user is shown
 * alone, with a countdown. Any other message is shown within every media item of its chat, which
 * loadMediaList fetches from the database before the viewer starts. The shared private helpers
 * choose each entry's source path, thumbnail and album type from the message's remark.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import android.content.Context
import com.pelnono.base.extensions.getThum
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.imbase.utils.im.CountDownTimeUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import com.yh.app_core.log.Logger
import java.util.ArrayList

class ChatPopUtils {

    /**
     * The holder object creates the single instance when it is first accessed, and the companion
     * object hands out that same instance.
     */
    private object SingletonHolder {
        private val utils = ChatPopUtils()

        fun getInstance() = utils

    }

    companion object {
        private val instance = SingletonHolder.getInstance()

        fun getInstance() = instance
    }

    /**
     * 查看大图
     */
    fun showBigImgNew(
        context: Context,
        chatMsgTable: ChatMsgTable,
        isPlay: Boolean
    ) {
        // type 2 marks a message sent by the current user
        val isFire = chatMsgTable.isFire && chatMsgTable.type != 2
        val mediaInfo = MediaInfo()
        val mediaInfoArrayList: java.util.ArrayList<AlbumEntity> = java.util.ArrayList()
        // The countdown is 10 when no timer exists yet for this message key; otherwise it is the
        // timer's remaining time, so reopening does not restart the countdown. Messages that are
        // not isFire get 0.
        var downTime: Long = if (isFire) {
            addMediaEntity(chatMsgTable, mediaInfoArrayList)
            val uniqueKey = chatMsgTable.uniqueKey ?: ""
            if (CountDownTimeUtil.getInstance().getTimer(uniqueKey) == null) {
                10L
            } else {
                CountDownTimeUtil.getInstance().getRemainingTime(uniqueKey)
            }
        } else {
            0L
        }
        // context must be an Activity, or the casts below throw ClassCastException.
        if (isFire) {
            mediaInfo.mediaInfoBeans = mediaInfoArrayList
            mediaInfo.isFire = isFire
            mediaInfo.index = 0
            ShowBigMediaActivity.startActivity(
                context as Activity,
                mediaInfo,
                isPlay,
                downTime,
                true,
                100,
            )
        } else {//查看大图
            // The viewer starts only inside the callback, after the list is filled, so the
            // selected index points into a complete list.
            loadMediaList(chatMsgTable, 0, mediaInfoArrayList, object : CommonForDataCallBack<Int> {
                override fun callBack(data: Int) {
                    mediaInfo.mediaInfoBeans = mediaInfoArrayList
                    mediaInfo.isFire = isFire
                    mediaInfo.index = data
                    ShowBigMediaActivity.startActivity(
                        context as Activity,
                        mediaInfo,
                        isPlay,
                        downTime,
                        true,
                        100,
                    )
                }

            })
        }
    }

    //获取查看大图数据
    private fun addMediaEntity(
        chatMsgTable: ChatMsgTable,
        mediaInfoArrayList: ArrayList<AlbumEntity>,
    ) {
        // Builds exactly one entry for the isFire viewer from the message alone, without a
        // database query.
        val albumEntity = AlbumEntity()
        var sourcePath: String?
        if (chatMsgTable.msgType == 4) {//当前图片item信息
            val remark = chatMsgTable.remark
            sourcePath = remark?.fileId?.resolveLocalPath()
            if (chatMsgTable.type == 2) {
                val fileOldUrl = remark?.fileOldUrl
                if (fileOldUrl.isFileExists()) {
                    sourcePath = fileOldUrl
                }
            }
            val thumPath = resolveThumbPath(chatMsgTable, sourcePath, remark)
            albumEntity.thumbPath = thumPath ?: ""
        } else {
            sourcePath = chatMsgTable.remark?.fileOldUrl
            // fileOldUrl is kept when it is an http path, or when the message is the user's own
            // and the file exists; otherwise the fileId-resolved local path is used.
            if (!(sourcePath ?: "").isHttpPath() && (chatMsgTable.type != 2 || !sourcePath.isFileExists())) {
                sourcePath = chatMsgTable.remark?.fileId?.resolveLocalPath()
            }
            albumEntity.thumbPath = sourcePath ?: ""
        }
        albumEntity.albumType = albumType(chatMsgTable)
        albumEntity.sourcePath = (sourcePath ?: "")
        mediaInfoArrayList.add(albumEntity)
    }


    //获取查看大图数据
    private fun loadMediaList(
        chatMsgTable: ChatMsgTable,
        index: Int,
        mediaInfoArrayList: ArrayList<AlbumEntity>,
        commonForDataCallBack: CommonForDataCallBack<Int>,
    ) {
        // Stays at the passed index (0 from showBigImgNew) if no row matches the tapped message;
        // if several rows match, the last one wins.
        var index1 = index
        roomIoMain({
            ImDb.instance().chatMsgDao()!!
                .getMediaList(
                    chatMsgTable.chatId,
                    chatMsgTable.chatType,
                    false,
                    true,
                )
        }) { model ->
            for ((index2, entityTemp) in model.withIndex()) {
                Logger.log("sgl", "remark=${entityTemp.remark?.toString()}")
                val albumEntity = AlbumEntity()
                // For example, with three media rows and the tapped message second, index1 becomes
                // 1.
                if (entityTemp.uniqueKey == chatMsgTable.uniqueKey) {
                    index1 = index2
                }
                val path: String? = if (entityTemp.msgType == 4) {
                        resolveSourcePath(entityTemp, albumEntity)
                    } else {
                        val fileOldUrl = entityTemp.remark?.fileOldUrl
                        // Unlike addMediaEntity, this branch has no http-path check: fileOldUrl is
                        // used only for the user's own message whose file exists.
                        val localPath = if (fileOldUrl.needsRemoteLoad(entityTemp)) {
                            val fileId = entityTemp.remark?.fileId ?: ""
                            fileId.resolveLocalPath()
                        } else {
                            fileOldUrl
                        }
                        albumEntity.duration = entityTemp.remark?.duration ?: 0L
                        albumEntity.thumbPath = localPath ?: ""
                        localPath
                    }

                albumEntity.albumType = albumType(entityTemp)
                albumEntity.sourcePath = path ?: ""
                // Taken from each entry's own message.
                albumEntity.isMySend = entityTemp.type == 2
                // Each entry carries its full message serialized to JSON in remark.
                albumEntity.remark = entityTemp.toJson()
                Logger.log("sgl", "albumEntity===$albumEntity")
                mediaInfoArrayList.add(albumEntity)
            }
            // Reports the tapped message's position once, after all rows have been appended.
            commonForDataCallBack.callBack(index1)
        }
    }

    /**
     * Uses the same image rule as addMediaEntity, but writes the source and thumbnail paths
     * straight onto the passed entity and returns the source path.
     */
    private fun resolveSourcePath(
        indexTable: ChatMsgTable,
        albumEntity: AlbumEntity,
    ): String? {
        val remark = indexTable.remark
        val appendPath = remark?.fileId
        var sourcePath = appendPath?.resolveLocalPath()
        if (indexTable.type == 2) {
            val fileOldUrl = remark?.fileOldUrl
            if (fileOldUrl.isFileExists()) {
                sourcePath = fileOldUrl
            }
        }
        albumEntity.sourcePath = sourcePath ?: ""
        albumEntity.thumbPath = resolveThumbPath(
            indexTable,
            sourcePath,
            remark
        ) ?: ""
        return sourcePath
    }

    /**
     * True for any message not sent by the user, and for the user's own message whose fileOldUrl
     * file does not exist.
     */
    private fun String?.needsRemoteLoad(indexTable: ChatMsgTable): Boolean {
        return indexTable.type != 2 || !this.isFileExists()
    }

    /**
     * msgType 4 maps to album type 1; every other msgType maps to 2.
     */
    private fun albumType(indexTable: ChatMsgTable): Int {
        return if (indexTable.msgType == 4) 1 else 2
    }

    private fun resolveThumbPath(
        indexTable: ChatMsgTable,
        sourcePath: String?,
        indexRemark: ImRemarkModel?,
    ): String? {
        // The user's own images use the source path as their thumbnail.
        if (indexTable.type == 2) {
            return sourcePath
        }
        var thumbPath = sourcePath
        // For other senders, a 200 by 200 thumbnail is derived only when isSelectOriginalPhoto is
        // true; otherwise the source path is returned unchanged.
        if (indexRemark?.isSelectOriginalPhoto == true) {
            thumbPath = sourcePath?.getThum(200, 200)
        }
        return thumbPath
    }
}
