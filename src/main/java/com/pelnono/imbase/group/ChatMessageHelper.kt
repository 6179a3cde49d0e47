/*
 * Builds outgoing chat messages for cards, images and videos, files, voice and locations, saves
 * each through ChatMsgHelper.saveMsg, and hands it on to be sent. Card messages and batch copies
 * go to ChatMsgHelper.enqueueAll, while image, video, file and voice messages go to
 * FileUploader.addMsg. Every message reads the sender from App.instance.getUserInfo and its time
 * from App.instance.serverTime, and builds its uniqueKey as chatId followed by that time.
 * sendBatchToContacts and forwardToContacts copy existing messages to other contacts, each gated
 * by sendAfterConnectionCheck. The class also builds records for received messages and local
 * system notes, and handles resends.
 */
package com.pelnono.imbase.group

import com.yh.app_core.log.Logger

import android.annotation.SuppressLint
import android.content.Context
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.getVideoDuration
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isImageType
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.im.model.ImRemarkModel
import com.pelnono.im.model.ImUser
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.util.ChatMsgHelper
import com.pelnono.location.model.LocationModel
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity

/**
 * 发送消息管理工具类
 *
 * 消息构造+保存+发送
 */
class ChatMessageHelper {

    /**
     * One shared instance; the private holder object is first initialized when instance is first
     * read.
     */
    companion object {
        val instance = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = ChatMessageHelper()
    }

    //审核失败标志
    private fun isAuditFailed(msg: ChatMsgTable): Boolean {
        // Tells whether resendMsg should mark a message as failed. auditResult is compared as a
        // string, by character order: "3" and "4" count as failed, but "10" does not, because '1'
        // sorts before '3'.
        return msg.chatType == 5 &&
                msg.remark?.auditResult != null &&
                msg.remark?.auditResult?.compareTo(3.toString())!! >= 0
    }

    //媒体文件类型标志
    private fun isMediaType(msg: ChatMsgTable): Boolean {
        // These are the message types that resendMsg hands to FileUploader instead of sending
        // directly: 2 video, 3 voice, 4 image and 11 file, matching the types set by the builders
        // below.
        return msg.msgType == 2 || msg.msgType == 3 || msg.msgType == 4 || msg.msgType == 11
    }


    // 发送名片消息(好友推荐功能)
    fun sendRecommendCard(
        mId: Long,
        chatType: Int,
        toName: String?,
        toAvatar: String?,
        contactEntities: ArrayList<ContactEntity>,
        isFire: Boolean
    ) {
        //发送消息
        val chatMsgs = arrayListOf<ChatMsgTable>()
        // Builds one card message (msgType 5) per contact. The current user is always the
        // referrer, and the message text is the you_recommend string followed by the card's
        // nickname.
        for (contactEntity in contactEntities) {
            val remarkModel = ImRemarkModel()
            val cardUserId = contactEntity.id
            val cardNickName = contactEntity.nickName
            val cardAvatar = contactEntity.avatar
            val cardReferrerUserId = App.instance.getUserInfo.id
            val cardReferrerNickName = App.instance.getUserInfo.nickName
            val cardReferrerAvatar = App.instance.getUserInfo.avatar
            //好友名片
            remarkModel.cardUserId = cardUserId
            remarkModel.cardNickName = cardNickName
            remarkModel.cardAvatar = cardAvatar
            //推荐人信息
            remarkModel.cardReferrerUserId = cardReferrerUserId
            remarkModel.cardReferrerNickName = cardReferrerNickName
            remarkModel.cardReferrerAvatar = cardReferrerAvatar

            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = mId
            chatMsgTable.chatType = chatType
            chatMsgTable.from = ImUser(
                App.instance.getUserInfo.id,
                App.instance.getUserInfo.avatar ?: "",
                App.instance.getUserInfo.nickName ?: ""
            )
            chatMsgTable.to = ImUser(mId, toAvatar ?: "", toName ?: "")
            chatMsgTable.message =
                App.instance.baseContext.getString(R.string.you_recommend) + cardNickName
            // Each card's time is offset by its position in the batch so that time and uniqueKey
            // differ within one call. For example, with serverTime 1000 and mId 7, the third card
            // gets time 1002 and key "71002".
            chatMsgTable.time = App.instance.serverTime + chatMsgs.size
            chatMsgTable.uniqueKey = mId.toString() + chatMsgTable.time.toString()
            chatMsgTable.msgType = 5
            chatMsgTable.type = 2
            chatMsgTable.msgStatus = 1
            chatMsgTable.isAtPrivate = false
            chatMsgTable.isFire = isFire
            chatMsgTable.remark = remarkModel
            chatMsgTable.systemRemark = null
            // deputyId is never assigned here, so groupType depends only on ChatMsgTable's default
            // deputyId: 0 when that default is -1, and 1 otherwise.
            chatMsgTable.groupType =
                if (chatMsgTable.deputyId == -1L) 0 else 1
            // Each card is saved as soon as it is built. After the loop, the whole list goes to
            // enqueueAll in a single call.
            ChatMsgHelper.saveMsg(chatMsgTable, false)
            Logger.log("sgl", chatMsgTable.toString())
            chatMsgs.add(chatMsgTable)
        }
        //加入发送队列
        ChatMsgHelper.enqueueAll(chatMsgs)
    }

    /**
     * The Disposable returned by subscribe is not kept, so the upload chain cannot be cancelled
     * from here.
     */
    @SuppressLint("CheckResult")
    fun sendAlbumItems(
        mId: Long,
        chatType: Int,
        toName: String?,
        toAvatar: String?,
        albums: ArrayList<AlbumEntity>,
        isFire: Boolean
    ) {
        // Skips any album whose chosen path does not exist. A compressed item uses thumbPath and
        // an original uses sourcePath, and the same choice picks the file that map reads.
        io.reactivex.Flowable.fromIterable(albums)
            .filter { (if (it.isComPress) it.thumbPath else it.sourcePath).isExit() }
            .map { albumEntity ->
                val chatMsgTable = ChatMsgTable()
                val isOriginalImage = !albumEntity.isComPress
                val filePath =
                    if (isOriginalImage) albumEntity.sourcePath else albumEntity.thumbPath
                if (!filePath.isExit()) return@map chatMsgTable
                val imRemarkModel = ImRemarkModel()
                val getFilename = filePath.getFileNameFromPath()
                Logger.log("zwt", "--fileName:${getFilename}")
                val getFileSizeForPath = getFileSizeForPath(filePath)
                imRemarkModel.fileName = getFilename
                imRemarkModel.fileOldUrl = filePath
                imRemarkModel.fileSize = getFileSizeForPath
                imRemarkModel.duration = filePath.getVideoDuration()
                imRemarkModel.isSelectOriginalPhoto = isOriginalImage
                imRemarkModel.md5 = getFileMD5ToString(filePath)
                imRemarkModel.fileMime = getFileMime(filePath)
                chatMsgTable.chatId = mId
                chatMsgTable.type = 2
                chatMsgTable.to = ImUser(mId, toAvatar ?: "", toName ?: "")
                // Unlike sendRecommendCard, this adds no per-item offset, so items mapped within
                // the same serverTime value get the same time and uniqueKey.
                chatMsgTable.time = App.instance.serverTime
                chatMsgTable.uniqueKey = mId.toString() + chatMsgTable.time.toString()
                chatMsgTable.chatType = chatType
                // 区分媒体文件
                chatMsgTable.msgType =
                    if ((imRemarkModel.fileMime ?: "").isImageType()) 4 else 2
                // The type comes only from the MIME type: an image MIME type gives 4 "[图片]", and
                // anything else, including a non-media file, gives 2 "[视频]".
                when (chatMsgTable.msgType) {
                    4 -> chatMsgTable.message = "[图片]"
                    2 -> chatMsgTable.message = "[视频]"
                }
                chatMsgTable.isFire = isFire
                chatMsgTable.isAtPrivate = false
                chatMsgTable.msgStatus = 1
                chatMsgTable.remark = imRemarkModel
                chatMsgTable.systemRemark = null
                chatMsgTable.from = ImUser(
                    App.instance.getUserInfo.id,
                    App.instance.getUserInfo.avatar ?: "",
                    App.instance.getUserInfo.nickName ?: ""
                )
                chatMsgTable.groupType =
                    if (chatMsgTable.deputyId == -1L) 0 else 1
                chatMsgTable
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SaveAndSendConsumer, ErrorIgnoreConsumer)
    }

    fun sendFile(
        mId: Long,
        chatType: Int,
        toName: String?,
        toAvatar: String?,
        isFire: Boolean,
        contentPath: String
    ) {
        // roomIoMain receives the block that builds and saves the file message (msgType 11)
        // together with MessageSendAction, which takes the built ChatMsgTable and passes it to
        // FileUploader.
        roomIoMain({
            val fileInfo = UriFileResolver.instance.entityFromPath(contentPath)
            val imRemarkModel = ImRemarkModel()
            imRemarkModel.fileOldUrl = contentPath
            // The duration is read from the path as if the file were a video, whatever its actual
            // type.
            imRemarkModel.duration = contentPath.getVideoDuration()
            // If the resolver returns null, fileName, md5 and fileMime stay null, while fileSize
            // is still read from the path.
            imRemarkModel.fileName = fileInfo?.fileName
            imRemarkModel.fileSize = getFileSizeForPath(contentPath)
            imRemarkModel.md5 = fileInfo?.md5
            imRemarkModel.fileMime = fileInfo?.fileMime
            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = mId
            chatMsgTable.chatType = chatType
            chatMsgTable.from = ImUser(
                App.instance.getUserInfo.id,
                App.instance.getUserInfo.avatar ?: "",
                App.instance.getUserInfo.nickName ?: ""
            )
            chatMsgTable.to = ImUser(mId, toAvatar ?: "", toName ?: "")
            chatMsgTable.message = "[文件]"
            chatMsgTable.time = App.instance.serverTime
            chatMsgTable.uniqueKey = mId.toString() + chatMsgTable.time.toString()
            chatMsgTable.msgType = 11
            chatMsgTable.type = 2
            chatMsgTable.msgStatus = 1
            chatMsgTable.isAtPrivate = false
            chatMsgTable.isFire = isFire
            chatMsgTable.remark = imRemarkModel
            chatMsgTable.systemRemark = null
            chatMsgTable.groupType =
                if (chatMsgTable.deputyId == -1L) 0 else 1
            // The message is saved inside the block before it is returned, so the row exists
            // before SendAction or MessageSendAction hands it to FileUploader.
            ChatMsgHelper.saveMsg(chatMsgTable, false)
            chatMsgTable
        }, MessageSendAction)
    }

    fun sendVoice(
        mId: Long,
        chatType: Int,
        toName: String?,
        toAvatar: String?,
        isFire: Boolean,
        audioPath: String,
        voiceTime: Long
    ) {
        // Same flow as sendFile but for voice (msgType 3). The block's result goes to SendAction,
        // which behaves the same as MessageSendAction.
        roomIoMain({
            val fileInfo = UriFileResolver.instance.entityFromPath(audioPath)
            val imRemarkModel = ImRemarkModel()
            imRemarkModel.fileOldUrl = audioPath
            // The duration comes from the caller's recorded voiceTime rather than being read from
            // the file.
            imRemarkModel.duration = voiceTime
            imRemarkModel.fileName = fileInfo?.fileName
            imRemarkModel.fileSize = getFileSizeForPath(audioPath)
            imRemarkModel.md5 = fileInfo?.md5
            imRemarkModel.fileMime = fileInfo?.fileMime
            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = mId
            chatMsgTable.chatType = chatType
            chatMsgTable.from = ImUser(
                App.instance.getUserInfo.id,
                App.instance.getUserInfo.avatar ?: "",
                App.instance.getUserInfo.nickName ?: ""
            )
            chatMsgTable.to = ImUser(mId, toAvatar ?: "", toName ?: "")
            chatMsgTable.message = "[语音]"
            chatMsgTable.time = App.instance.serverTime
            chatMsgTable.uniqueKey = mId.toString() + chatMsgTable.time.toString()
            chatMsgTable.msgType = 3
            chatMsgTable.type = 2
            chatMsgTable.msgStatus = 1
            chatMsgTable.isAtPrivate = false
            chatMsgTable.isFire = isFire
            chatMsgTable.remark = imRemarkModel
            chatMsgTable.systemRemark = null
            chatMsgTable.groupType =
                if (chatMsgTable.deputyId == -1L) 0 else 1
            ChatMsgHelper.saveMsg(chatMsgTable, false)
            chatMsgTable
        }, SendAction)
    }


    /**
     * 构建位置消息
     */
    fun buildLocationMsg(
        mId: Long,
        chatType: Int,
        toName: String?,
        toAvatar: String?,
        location: LocationModel,
        isFire: Boolean
    ): ChatMsgTable {
        // Builds a location message (msgType 1) from the model's coordinates, aoiName and address.
        val imRemarkModel = ImRemarkModel()
        imRemarkModel.longitude = location.longitude
        imRemarkModel.latitude = location.latitude
        imRemarkModel.locationName = location.aoiName
        imRemarkModel.address = location.address

        val chatMsgTable = ChatMsgTable()
        chatMsgTable.chatId = mId
        chatMsgTable.chatType = chatType
        chatMsgTable.from = ImUser(
            App.instance.getUserInfo.id,
            App.instance.getUserInfo.avatar ?: "",
            App.instance.getUserInfo.nickName ?: ""
        )
        chatMsgTable.to = ImUser(mId, toAvatar ?: "", toName ?: "")
        chatMsgTable.message = "[位置]"
        chatMsgTable.time = App.instance.serverTime
        chatMsgTable.uniqueKey = mId.toString() + chatMsgTable.time.toString()
        chatMsgTable.msgType = 1
        chatMsgTable.type = 2
        chatMsgTable.msgStatus = 1
        chatMsgTable.isAtPrivate = false
        chatMsgTable.isFire = isFire
        chatMsgTable.remark = imRemarkModel
        chatMsgTable.systemRemark = null
        chatMsgTable.groupType =
            if (chatMsgTable.deputyId == -1L) 0 else 1
        // Only the message is returned; nothing here saves or queues it, so the caller must do
        // both.
        return chatMsgTable
    }

    /**
     * 失效名片构建
     */
    fun buildInvalidCardMsg(item: ChatMsgTable): ChatMsgTable {
        // Builds an invalid-card copy of a card message with a fresh time and uniqueKey. The time
        // is taken once as a string and parsed back, so time and key hold the same value.
        val timeStr: String = App.instance.serverTime.toString()
        val uniqueKey = "${item.chatId}$timeStr"
        // If the source has no remark, every card field in the copy is left at ImRemarkModel's
        // defaults.
        val originRemark = item.remark ?: ImRemarkModel()
        val remarkModel = ImRemarkModel().apply {
            cardUserId = originRemark.cardUserId
            cardNickName = originRemark.cardNickName
            cardAvatar = originRemark.cardAvatar
            cardReferrerUserId = originRemark.cardReferrerUserId
            cardReferrerNickName = originRemark.cardReferrerNickName
            cardReferrerAvatar = originRemark.cardReferrerAvatar
            isInvalidCard = true
        }
        return ChatMsgTable().apply {
            chatId = item.chatId
            time = timeStr.toLong()
            type = 2
            this.uniqueKey = uniqueKey
            chatType = item.chatType
            to = item.to
            from = item.from
            isFire = item.isFire
            systemRemark = item.systemRemark
            // msgType is copied from the source, msgStatus is not set, and the message is neither
            // saved nor queued here.
            msgType = item.msgType
            remark = remarkModel
            message = "你推荐了 空名片"
        }
    }

    //发送多人消息
    fun sendBatchToContacts(
        chatMsgTableList: List<ChatMsgTable>,
        contactEntities: List<ContactEntity>
    ) {
        // For each contact, after sendAfterConnectionCheck, every source message is copied with
        // its list index as the time offset, saved, and queued with one enqueueAll call per
        // contact.
        val len = chatMsgTableList.size
        for (contactEntity in contactEntities) {
            App.instance.baseContext.sendAfterConnectionCheck(
                contactEntity.id, contactEntity.chatType, contactEntity.nickName, contactEntity.avatar
            ) {
                val list = arrayListOf<ChatMsgTable>()
                (0 until len).forEach { i ->
                    val chatMsgTable = chatMsgTableList[i]
                    // These lines change the source message and its remark in place. createMsg
                    // stores that same remark object on each copy, so every copy for every contact
                    // shares one remark.
                    chatMsgTable.remark?.isAtAll = false
                    chatMsgTable.remark?.atUserIds = null
                    chatMsgTable.isAtPrivate = false
                    chatMsgTable.isCheck = false

                    // With index i, the copy's time is serverTime + i. For example, serverTime
                    // 5000 and three messages give times 5000, 5001 and 5002 for each contact.
                    val newMsg = createMsg(
                        chatMsgTable.msgType,
                        chatMsgTable.message,
                        chatMsgTable.remark,
                        contactEntity,
                        i
                    )
                    newMsg.id = 0L
                    Logger.log("sgl", "newMsg====$newMsg")
                    newMsg.remark?.auditResult = chatMsgTable.remark?.auditResult
                    //发往群组且审核状态为审核拒绝的消息无法发送
                    if (chatMsgTable.chatType == 2) {
                        if (contactEntity.chatType == 5) {
                            // A message with chatType 2 that goes to a contact with chatType 5 is
                            // blocked if its auditResult sorts at or after "3". That copy is saved
                            // with msgStatus 3 and is left out of the send list; every other copy
                            // is saved and queued.
                            if (chatMsgTable.remark?.auditResult != null && chatMsgTable.remark?.auditResult?.compareTo(
                                    3.toString()
                                )!! >= 0
                            ) {
                                newMsg.msgStatus = 3 //直接标记为发送失败
                                ChatMsgHelper.saveMsg(newMsg, false)
                            } else {
                                ChatMsgHelper.saveMsg(newMsg, false)
                                list.add(newMsg)
                            }
                        } else {
                            ChatMsgHelper.saveMsg(newMsg, false)
                            list.add(newMsg)
                        }
                    } else {
                        ChatMsgHelper.saveMsg(newMsg, false)
                        list.add(newMsg)
                    }
                    Logger.log("sgl", "text======" + chatMsgTable.message)
                }
                //正式发送
                if (list.isNotEmpty()) ChatMsgHelper.enqueueAll(list)
            }
        }
    }

    //转发
    fun forwardToContacts(
        contactEntities: List<ContactEntity>,
        chatMsgTable: ChatMsgTable
    ) {
        // A non-empty fileId decides the route: such a message is re-sent as a copy, and any other
        // message is rebuilt from its local file.
        val isAlreadyUpload = !(chatMsgTable.remark?.fileId.isNullOrEmpty())
        for (contactEntity in contactEntities) {
            App.instance.baseContext.sendAfterConnectionCheck(
                contactEntity.id, contactEntity.chatType, contactEntity.nickName, contactEntity.avatar
            ) {
                // sendBatchToContacts runs sendAfterConnectionCheck again for the same contact, so
                // the check runs twice on this path.
                if (isAlreadyUpload) {
                    val list = arrayListOf<ChatMsgTable>().apply { add(chatMsgTable) }
                    sendBatchToContacts(list, listOf(contactEntity))
                } else {
                    // Only sourcePath is set, from fileOldUrl or "" if that is null. Which path
                    // sendAlbumItems tests depends on AlbumEntity's default isComPress flag.
                    val albums =
                        arrayListOf<AlbumEntity>().apply {
                            add(
                                AlbumEntity().apply {
                                    sourcePath = chatMsgTable.remark?.fileOldUrl ?: ""
                                }
                            )
                        }
                    // The rebuilt message gets type 4 or 2 from the file's MIME type, whatever the
                    // original msgType was, and isFire is forced to false.
                    sendAlbumItems(
                        contactEntity.id,
                        contactEntity.chatType,
                        contactEntity.nickName,
                        contactEntity.avatar,
                        albums,
                        false
                    )
                }
            }
        }

    }

    /**
     * Copies type, text and remark into a new outgoing message addressed to the contact, with
     * status 1. groupType and isAtPrivate are not set.
     */
    private fun createMsg(
        msgType: Int,
        msg: String?,
        remarkModel: ImRemarkModel?,
        contactEntity: ContactEntity,
        index: Int
    ): ChatMsgTable {
        val newMsg = ChatMsgTable()
        // For example, serverTime 1700, index 2 and chatId 55 give time 1702 and uniqueKey
        // "551702".
        val currentTimeStamp = App.instance.serverTime + index
        val chatId = contactEntity.id
        newMsg.msgStatus = 1
        val uniqueKey: String = chatId.toString() + currentTimeStamp.toString()
        // Unlike the other builders, the contact's avatar is passed without a "" fallback.
        newMsg.to = ImUser(chatId, contactEntity.avatar, contactEntity.nickName ?: "")
        newMsg.from = ImUser(
            App.instance.getUserInfo.id,
            App.instance.getUserInfo.avatar ?: "",
            App.instance.getUserInfo.nickName ?: ""
        )
        newMsg.chatId = chatId
        newMsg.uniqueKey = uniqueKey
        newMsg.time = currentTimeStamp
        newMsg.message = msg
        newMsg.type = 2
        newMsg.msgType = msgType
        newMsg.chatType = contactEntity.chatType
        // Copies never keep the source's isFire flag; it is always false.
        newMsg.isFire = false
        newMsg.remark = remarkModel
        return newMsg
    }

    /**
     * 构建一条待插入数据库的消息
     *
     * @param user 发送者
     * @param msgFrom 接收Id
     * @param headUrl 接收头像
     * @param userName 接收名称
     * @param msg 文本内容
     * @param chatType 会话类型
     */
    fun createReceivedMsg(
        user: ImUser,
        msgFrom: Long,
        userName: String?,
        headUrl: String?,
        msg: String?,
        chatType: Int,
        isSendMsg: Boolean,
        sendTime: Long,
        uniqueKey: String,
        teamId: Long,
        serverTime: Long
    ): ChatMsgTable {
        // Builds a msgType 12 record from incoming data without saving it. sendTime is kept in the
        // remark, and reciveTime uses the device clock, not serverTime.
        val imRemarkModel = ImRemarkModel()
        imRemarkModel.sendTime = sendTime
        imRemarkModel.reciveTime = System.currentTimeMillis()
        var time = sendTime
        // With no sendTime, the time is read back from the last 13 characters of uniqueKey, which
        // matches keys built here as chatId plus a 13-digit time. For example, "421700000000000"
        // gives 1700000000000. A key shorter than 13 characters makes substring throw, and
        // non-digits make toLong throw.
        if (sendTime == 0L) {
            val timeStr: String =
                uniqueKey.substring(uniqueKey.length - 13)
            time = timeStr.toLong()
        }

        val chatMsgTable = ChatMsgTable()
        chatMsgTable.to = ImUser(msgFrom, headUrl ?: "", userName ?: "")
        chatMsgTable.from = user
        chatMsgTable.chatId = msgFrom
        chatMsgTable.uniqueKey = uniqueKey
        chatMsgTable.time = time
        chatMsgTable.message = msg
        chatMsgTable.msgType = 12
        chatMsgTable.isFire = false
        chatMsgTable.remark = imRemarkModel
        chatMsgTable.chatType = chatType
        // type 2 marks a message from the current user, the same value the send builders use;
        // anything else gets 1.
        chatMsgTable.type = if (isSendMsg) 2 else 1
        chatMsgTable.msgStatus = 2
        // A non-positive teamId is stored as -1, the value that the send builders' groupType check
        // maps to 0.
        chatMsgTable.deputyId = if (teamId > 0) teamId else -1
        chatMsgTable.serverTime = serverTime
        return chatMsgTable
    }

    // 发送系统消息
    fun sendSystemMsg(chatId: Long, chatType: Int, name: String, avatar: String, message: String?) {
        // Both sendTime and reciveTime take the same serverTime reading that forms the uniqueKey.
        val time = App.instance.serverTime
        val remarkModel = ImRemarkModel()
        remarkModel.sendTime = time
        remarkModel.reciveTime = time
        val timeString = time.toString()
        val uniqueKey = chatId.toString() + timeString

        val chatMsgTable = ChatMsgTable()
        chatMsgTable.to = ImUser(chatId, avatar, name)
        chatMsgTable.chatId = chatId
        chatMsgTable.chatType = chatType
        chatMsgTable.uniqueKey = uniqueKey
        chatMsgTable.time = time
        chatMsgTable.message = message
        // A msgType 101 note with status 2 and no from user. It is saved locally and is not passed
        // to any send queue here.
        chatMsgTable.msgType = 101
        chatMsgTable.isFire = false
        chatMsgTable.remark = remarkModel
        chatMsgTable.msgStatus = 2
        chatMsgTable.serverTime = time
        ChatMsgHelper.saveMsg(chatMsgTable, false)
    }

    /**
     * Gives the message a new time and uniqueKey from the current serverTime and resets
     * resendCount before deciding how to resend it.
     */
    fun resendMsg(chatMsg: ChatMsgTable) {
        val serverTime = App.instance.serverTime
        val chatId = chatMsg.chatId
        chatMsg.uniqueKey = chatId.toString() + serverTime.toString()
        chatMsg.time = serverTime
        chatMsg.resendCount = 0

        // A group message (chatType 5) whose audit result counts as failed is saved with status 3
        // and not sent again.
        if (isAuditFailed(chatMsg)) {
            chatMsg.msgStatus = 3
            ChatMsgHelper.saveMsg(chatMsg, false)
        } else {
            chatMsg.msgStatus = 1
            // Media messages are saved first and then re-uploaded through FileUploader. Other
            // types go straight to ChatMsgHelper.sendMsg, with no save here.
            if (isMediaType(chatMsg)) {
                ChatMsgHelper.saveMsg(chatMsg, false)
                FileUploader.instance.addMsg(chatMsg)
            } else {
                ChatMsgHelper.sendMsg(chatMsg)
            }
        }
    }

    /**
     * A member extension, so it can only be called where a ChatMessageHelper is the receiver, as
     * in the batch and forward methods.
     */
    fun Context.sendAfterConnectionCheck(
        chatId: Long,
        chatType: Int,
        name: String?,
        avatar: String?,
        action: () -> Unit
    ) {
        // chatType 2 skips the permission check and runs the action at once.
        if (chatType == 2) {
            action()
        } else {
            // The action runs only when the callback's first argument is false. When it is true,
            // nothing is sent: the user sees a network snackbar if there is no connection,
            // otherwise the callback's message is saved as a local system note.
            GroupMemberManager.getInstance().checkSendPermission(this, chatId) { allow, message ->
                if (allow) {
                    if (!NetworkUtils.isConnected(this)) {
                        SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
                    } else {
                        ChatMessageHelper.instance.sendSystemMsg(
                            chatId, chatType, name ?: "", avatar ?: "", message
                        )
                    }
                } else {
                    action()
                }
            }
        }
    }

    /**
     * Runs on the main thread because of observeOn in sendAlbumItems. It saves each mapped message
     * before FileUploader gets it.
     */
    private object SaveAndSendConsumer : io.reactivex.functions.Consumer<ChatMsgTable> {
        override fun accept(msgTable: ChatMsgTable) {
            Logger.log("sgl", "---" + msgTable.remark)
            ChatMsgHelper.saveMsg(msgTable, false) //保存
            //加入发送队列
            FileUploader.instance.addMsg(msgTable)
        }
    }

    /**
     * Drops any error from the album chain. An RxJava error ends the Flowable, so albums after the
     * failing one are not processed.
     */
    private object ErrorIgnoreConsumer :
        io.reactivex.functions.Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    /**
     * Used by sendVoice to hand the saved message to FileUploader.
     */
    private object SendAction : (ChatMsgTable) -> Unit {
        override fun invoke(msgTable: ChatMsgTable) {
            FileUploader.instance.addMsg(msgTable)
        }
    }

    /**
     * Used by sendFile; it behaves exactly like SendAction.
     */
    private object MessageSendAction : (ChatMsgTable) -> Unit {
        override fun invoke(msgTable: ChatMsgTable) {
            FileUploader.instance.addMsg(msgTable)
        }
    }

}
