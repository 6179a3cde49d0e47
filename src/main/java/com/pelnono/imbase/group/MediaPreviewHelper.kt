/*
 * Opens the big-media preview screen for a tapped chat image or video by building the AlbumEntity
 * list that ShowBigMediaActivity pages through. Burn-after-read messages not of type 2 get a
 * one-entry list and a start time from BurnAfterReadManager. Every other message loads all media
 * rows of the chat, maps each to an entry, and starts the activity from the query callback at the
 * tapped message's position. Both paths pick the same kind of source path: a local fileOldUrl is
 * kept for type 2 messages whose file exists, otherwise the cache path resolved from fileId is
 * used. Thumbnails are then derived by calculateThumbPath.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.content.Context
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.getThum
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.imbase.chat.tips.BurnAfterReadManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.media.cacheutil.CacheUtils
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo

/**
 * 媒体预览工具：打开图片/视频大图。
 */
class MediaPreviewHelper private constructor() {

    /**
     * Holds the single shared instance; because the constructor is private, instance is the only
     * way to obtain one.
     */
    private object Holder {
        val INSTANCE = MediaPreviewHelper()
    }

    companion object {
        val instance: MediaPreviewHelper = Holder.INSTANCE
    }

    /**
     * 打开大图/视频预览。
     *
     * @param context        用于启动预览页
     * @param msgTable       当前被点击的消息
     * @param showInAlbum    透传给 ShowBigMediaActivity.startActivity
     */
    fun openMediaPreview(context: Context, msgTable: ChatMsgTable, showInAlbum: Boolean) {
        // Type 2 is what isMySend marks as one's own message, so such messages never take the burn
        // path, even when isFire is set.
        val isFire = msgTable.isFire && msgTable.type != 2
        val toShowBigMedia = MediaInfo()
        val albumEntities = ArrayList<AlbumEntity>()
        // Stays 0 on the album path; only the burn path assigns it.
        var startTime = 0L

        if (isFire) {
            collectAlbumEntry(msgTable, albumEntities)

            // The stored start time is used only when a timer exists for the key; with no timer,
            // or a null start time, it falls back to 10. A null uniqueKey is looked up as an empty
            // string.
            startTime = BurnAfterReadManager.getInstance().getTimer(msgTable.uniqueKey ?: "")?.let {
                BurnAfterReadManager.getInstance().getStartTime(msgTable.uniqueKey ?: "")
            } ?: 10

            toShowBigMedia.mediaInfoBeans = albumEntities
            toShowBigMedia.isFire = isFire
            // The burn list holds exactly one entry, so its index is always 0.
            toShowBigMedia.index = 0
            ShowBigMediaActivity.startActivity(context, toShowBigMedia, showInAlbum, startTime, true)
        } else {
            // The activity is started inside the callback, so it opens only after the media list
            // is loaded and the tapped position is known.
            loadAlbumEntities(msgTable, 0, albumEntities, object : CommonForDataCallBack<Int> {
                override fun callBack(index: Int) {
                    toShowBigMedia.mediaInfoBeans = albumEntities
                    toShowBigMedia.isFire = isFire
                    toShowBigMedia.index = index
                    ShowBigMediaActivity.startActivity(context, toShowBigMedia, showInAlbum, startTime, true)
                }
            })
        }
    }

    /**
     * 从库中加载所有媒体消息为 AlbumEntity 列表，找出当前消息的下标。
     */
    private fun loadAlbumEntities(
        msgTable: ChatMsgTable,
        index: Int,
        albumEntities: ArrayList<AlbumEntity>,
        callBack: CommonForDataCallBack<Int>
    ) {
        // Keeps the passed index (0 from openMediaPreview) when the tapped message is not in the
        // result, so the preview then opens at the first item.
        var curIndex = index
        roomIoMain({
            ImDb.instance().chatMsgDao().getMediaList(
                msgTable.chatId,
                msgTable.chatType,
                false,
                true
            )
        }, { chatMsgs ->
            for (i in chatMsgs.indices) {
                val imRemarkModel = chatMsgs[i]
                Logger.log("sgl", "remark=${imRemarkModel.remark?.toString()}")
                val albumEntity = AlbumEntity()
                // Rows are matched by uniqueKey; if several rows match, the last one wins.
                if (imRemarkModel.uniqueKey == msgTable.uniqueKey) {
                    curIndex = i
                }
                var path: String?
                if (imRemarkModel.msgType == 4) {
                    path = resolveSourcePath(imRemarkModel, albumEntity)
                } else {
                    path = imRemarkModel.remark?.fileOldUrl
                    // Example: a type 2 message whose fileOldUrl file exists keeps that path; any
                    // other message switches to the cache path of fileId.
                    if (shouldDownload(path, imRemarkModel)) {
                        path = CacheUtils.resolvePath(imRemarkModel.remark?.fileId ?: "")
                    }

                    // Duration is copied only in this branch, so msgType 4 entries leave duration
                    // untouched.
                    albumEntity.duration = imRemarkModel.remark?.duration ?: 0
                    albumEntity.thumbPath = path ?: ""
                }

                albumEntity.albumType = albumTypeOf(imRemarkModel)
                // Sets sourcePath again; for msgType 4 this is the same value resolveSourcePath
                // already stored.
                albumEntity.sourcePath = path ?: ""
                // This is taken from each entry's own message.
                albumEntity.isMySend = imRemarkModel.type == 2
                albumEntity.remark = imRemarkModel.toJson()
                Logger.log("sgl", "albumEntity===" + albumEntity.toString())
                albumEntities.add(albumEntity)
            }

            // Runs after every row has been added, so the activity receives the complete list.
            callBack.callBack(curIndex)
        })
    }

    /** 已存在且是我发送的文件无需下载，其余情况都进行下载。*/
    private fun shouldDownload(path: String?, imRemarkModel: ChatMsgTable): Boolean {
        // True unless the message is type 2 and a file exists at path.
        return imRemarkModel.type != 2 || !isFileExists(path)
    }

    /** 解析 msgType 为 4 的消息的源路径与缩略图路径，返回主资源路径。*/
    private fun resolveSourcePath(imRemarkModel: ChatMsgTable, albumEntity: AlbumEntity): String? {
        // Starts from the cache path of fileId; this is null when remark or fileId is null.
        var s = imRemarkModel.remark?.fileId?.let { CacheUtils.resolvePath(it) }
        var imageThumbPath: String?
        if (imRemarkModel.type == 2) {
            imageThumbPath = s
            if (isFileExists(imRemarkModel.remark?.fileOldUrl)) {
                imageThumbPath = imRemarkModel.remark?.fileOldUrl
            }
        } else {
            imageThumbPath = s
        }

        // From here s is the chosen source path, and the thumbnail is derived from it.
        s = imageThumbPath
        albumEntity.sourcePath = s ?: ""
        imageThumbPath =
            calculateThumbPath(imRemarkModel, s, imRemarkModel.remark)

        albumEntity.thumbPath = imageThumbPath ?: ""
        return s
    }

    /**
     * 仅收集当前点击的单条媒体（不带相册）到 albumEntities，用于 fire 模式。
     */
    private fun collectAlbumEntry(
        msgTable: ChatMsgTable,
        albumEntities: ArrayList<AlbumEntity>
    ) {
        val albumEntity = AlbumEntity()
        var imagePath: String?
        if (msgTable.msgType == 4) {
            // Same rule as resolveSourcePath: an existing local fileOldUrl is preferred for type
            // 2, and the fileId cache path is used otherwise.
            imagePath = msgTable.remark?.fileId?.let { CacheUtils.resolvePath(it) }
            if (msgTable.type == 2 && isFileExists(msgTable.remark?.fileOldUrl)) {
                imagePath = msgTable.remark?.fileOldUrl
            }

            var thumbPath = calculateThumbPath(msgTable, imagePath, msgTable.remark)

            albumEntity.thumbPath = thumbPath ?: ""
        } else {
            imagePath = msgTable.remark?.fileOldUrl
            // Keeps fileOldUrl when it is an http path, or when it is an existing local file of a
            // type 2 message; otherwise it falls back to the fileId cache path. Example: a
            // non-type-2 message with a local fileOldUrl switches to the cache path.
            if (!(imagePath ?: "").isHttpPath() && (msgTable.type != 2 || !isFileExists(imagePath))) {
                imagePath = msgTable.remark?.fileId?.let { CacheUtils.resolvePath(it) }
            }
            albumEntity.thumbPath = imagePath ?: ""
        }

        albumEntity.albumType = albumTypeOf(msgTable)
        albumEntity.sourcePath = imagePath ?: ""
        albumEntities.add(albumEntity)
    }

    /** 由消息类型推断 AlbumEntity 类型：msgType 为 4 时为 1，其余为 2。*/
    private fun albumTypeOf(msgTable: ChatMsgTable): Int {
        return if (msgTable.msgType == 4) 1 else 2
    }

    /** 计算缩略图路径：自己发送的直接用原路径；选了原图的取 200x200 缩略图。*/
    private fun calculateThumbPath(imRemarkModel: ChatMsgTable, imagePath: String?, remark: ImRemarkModel?): String? {
        if (imRemarkModel.type == 2) {
            // Type 2 entries use the source path itself as the thumbnail.
            return imagePath
        }
        var thumbPath = imagePath
        if (remark != null && remark.isSelectOriginalPhoto) { // 原图
            // A null path stays null; otherwise getThum is given a 200 by 200 size.
            thumbPath = thumbPath?.let { it.getThum(intArrayOf(200, 200)) }
        }

        return thumbPath
    }
}
