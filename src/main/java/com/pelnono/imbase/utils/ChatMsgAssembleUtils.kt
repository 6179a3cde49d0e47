/*
 * Builds local chat message records for tips, text, files, locations, images and videos, voice,
 * contact cards, forwards and resends, and fills their remark models from the source data. Each
 * method either returns the record or saves it through ChatMsgExtensions. Media records are saved
 * with status 1 and then handed to DisPatchChatFileUtils for upload, while tip records are stored
 * at once with status 2. Forwarding goes through checkSpeakingThen for each target, which may
 * insert a tip record instead of running the forward. Most records get their uniqueKey from
 * buildUniqueKey over the current user and the record's time.
 */
package com.pelnono.imbase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.getVideoDuration
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isImageType
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.getFoot
import com.pelnono.im.extensions.getToIds
import com.pelnono.im.extensions.insertValue
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.ChatMsgExtensions
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.location.model.LocationModel
import com.pelnono.media.model.AlbumEntity
import com.pelnono.user.model.ContactEntity
import io.reactivex.f_2
import com.yh.app_core.log.Logger

/**
 * <pre>
 *     desc   : 组装消息相关的逻辑，可供UI层调用
 * </pre>
 */
class ChatMsgAssembleUtils {

    /**
     * Shared instance. Kotlin initializes the holder object once, on first access, so every caller
     * gets the same ChatMsgAssembleUtils.
     */
    companion object {
        val instance = InstanceHolder.holder
    }

    private object InstanceHolder {
        val holder = ChatMsgAssembleUtils()
    }

    /**
     * Tag for most Logger calls here. sendImageMsgs also logs one line under a different tag.
     */
    private val logTag = "sgl"

    /**
     * 发送系统消息
     */
    fun sendTipMsg(chatId: Long, chatType: Int, msgContent: String) {
        // One time value feeds both the record time and its uniqueKey, so the two stay consistent.
        val time = App.instance.getServerTime()
        val remark = ImRemarkModel()
        val uniqueKey = ChatMsgExtensions.buildUniqueKey(App.instance.getUserInfo, time)
        ChatMsgTable().apply {
            // to and chatId both take the chat id, and from keeps the table's default.
            to = chatId
            this.chatId = chatId
            this.chatType = chatType
            this.uniqueKey = uniqueKey
            this.time = time
            message = msgContent//消息内容
            msgType = 101
            isFire = false
            this.remark = remark
            // The record is only saved: it gets no send or upload step, so nothing changes its
            // status afterwards.
            msgStatus = 2//直接成功
        }.apply {
            ChatMsgExtensions.saveMsg(this)
        }
    }

    /**
     * 生成本地消息记录
     *
     * @param msgContent  文本消息(其他消息布局显示提示)
     * @param uniqueKey   消息唯一key
     * @param serverTime  消息发送时的时间戳(服务器) 或接收到的时间
     * @param chatType    聊天类型
     */
    fun buildMsgTable(
        fromUser: Long,
        groupId: Long,
        msgContent: String?,
        chatType: Int,
        isMy: Boolean,
        uniqueKey: String,
        serverTime: Long
    ): ChatMsgTable {
        val remark = ImRemarkModel()
        // Only builds the record; the caller must save it. from is the given user, while type is 2
        // when isMy is true and 1 otherwise, so isMy must agree with fromUser.
        val table = ChatMsgTable().apply {
            to = groupId//发送给谁
            from = fromUser//谁发送的
            chatId = groupId//表id分割不同会话消息
            this.uniqueKey = uniqueKey
            time = serverTime
            message = msgContent//消息内容
            msgType = 12
            isFire = false
            this.remark = remark
            this.chatType = chatType
            type = if (isMy) {
                2
            } else {
                1
            }
            msgStatus = 2//直接成功
        }
        return table
    }

    /**
     * 发送文件消息
     *
     * @param uri 消息uri
     */
    fun sendFileMsg(chatId: Long, chatType: Int, isFireMsg: Boolean, uri: Uri) {
        // roomIoMain takes two blocks. The first reads file data from the uri, then builds and
        // saves the table, which apply returns. The second receives that table as it and queues
        // the upload, so the local record exists before the upload is queued.
        roomIoMain({
            val fileEntity =
                FileForSystemUtils.getInstance().getFileEntity(uri)
            val remark = ImRemarkModel()
            remark.fileOldUrl = fileEntity.filePath
            // duration is null when filePath is null. Otherwise it is whatever getVideoDuration
            // gives for that path, even for files that are not videos.
            remark.duration = fileEntity.filePath?.let { it.getVideoDuration() }
            remark.fileName = fileEntity.fileName
            remark.fileSize = fileEntity.fileSize
            remark.md5 = fileEntity.md5
            remark.fileMime = fileEntity.fileMime
            ChatMsgTable().apply {
                this.chatId = chatId
                this.chatType = chatType
                from = App.instance.getUserInfo.id
                to = chatId//发送给谁
                message = "[文件]"//消息内容
                time =
                    App.instance.getServerTime()//消息发送时间
                uniqueKey = ChatMsgExtensions.buildUniqueKey(
                    App.instance.getUserInfo,
                    time
                )
                msgType = 11//文件消息
                type = 2//2=A发送的
                msgStatus = 1//消息先存入本地默认为发送中
                atPrivate = false//是否有人@了你,默认否
                isFire = isFireMsg//阅后即焚
                this.remark = remark
                systemRemark = null
                // The uri is stored on the record next to fileOldUrl.
                this.uri = uri
            }.apply {
                ChatMsgExtensions.saveMsg(this)
            }
        }, {
            DisPatchChatFileUtils.instance.addUploadTask(it)
        })
    }

    /**
     * 生成位置消息
     */
    fun buildLocationMsg(
        chatId: Long,
        chatType: Int,
        locationModel: LocationModel,
        isFireMsg: Boolean
    ): ChatMsgTable {
        // aoiName becomes locationName. Unlike the send methods, nothing is saved here, so the
        // caller must save or send the returned table.
        val remark = ImRemarkModel()
        remark.longitude = locationModel.longitude
        remark.latitude = locationModel.latitude
        remark.locationName = locationModel.aoiName
        remark.address = locationModel.address
        return ChatMsgTable().apply {
            this.chatId = chatId
            this.chatType = chatType
            from = App.instance.getUserInfo.id
            to = chatId//发送给谁
            message = "[位置]"//消息内容
            time =
                App.instance.getServerTime()//消息发送时间
            uniqueKey = ChatMsgExtensions.buildUniqueKey(
                App.instance.getUserInfo,
                time
            )
            msgType = 1//位置消息
            type = 2//2=A发送的
            msgStatus = 1//消息先存入本地默认为发送中
            atPrivate = false//是否有人@了你,默认否
            isFire = isFireMsg//阅后即焚
            this.remark = remark
            systemRemark = null
        }
    }

    /**
     * 发送图片消息
     *
     * @param selectList 图片uri
     */
    @SuppressLint("CheckResult")
    fun sendImageMsgs(
        chatId: Long,
        chatType: Int,
        selectList: ArrayList<AlbumEntity>,
        isFireMsg: Boolean
    ) {
        // The block passed to p turns each AlbumEntity in selectList into one ChatMsgTable. The
        // first block passed to x receives those tables, and the second one only logs the error
        // message.
        f_2.k(selectList)
            .p {
                val tableData = ChatMsgTable()
                // isComPress false picks sourcePath and true picks thumbPath. The choice is also
                // kept in selectOriginalPhoto.
                val isOrigin = !it.isComPress
                val fileOldUrl = if (isOrigin) {
                    it.sourcePath
                } else {
                    it.thumbPath
                }
                Logger.error("woody", "chatId:${chatId} image exist:${fileOldUrl.isExit()}")

                // When the chosen path fails isExit, the block returns a bare table without a
                // remark, and the check before saving drops it.
                if (fileOldUrl.isExit()) {
                    val remark = ImRemarkModel()
                    val fileName = (fileOldUrl).getFileNameFromPath()
                    Logger.info(logTag, "--fileName:$fileName")
                    val fileSize = (fileOldUrl).fileSizeForPath
                    remark.fileName = fileName
                    remark.fileOldUrl = fileOldUrl
                    remark.fileSize = fileSize
                    remark.duration = fileOldUrl.getVideoDuration()
                    remark.selectOriginalPhoto = isOrigin
                    remark.md5 = fileOldUrl.fileMD5ToString
                    remark.fileMime = fileOldUrl.fileMime
                    tableData.apply {
                        this.chatId = chatId
                        type = 2
                        from = App.instance.getUserInfo.id
                        to = chatId
                        time = App.instance.getServerTime()
                        uniqueKey = ChatMsgExtensions.buildUniqueKey(
                            App.instance.getUserInfo,
                            time
                        )
                        this.chatType = chatType
                        // The mime type alone decides the message type: an image mime gives 4 with
                        // the text [图片], and any other mime gives 2 with [视频].
                        msgType = if (remark.fileMime.orEmpty().isImageType()) {
                            4
                        } else {
                            2
                        }
                        if (msgType == 4) {
                            message = "[图片]"
                        } else if (msgType == 2) {
                            message = "[视频]"
                        }
                        isFire = isFireMsg
                        atPrivate = false
                        msgStatus = 1
                        this.remark = remark
                        systemRemark = null
                    }
                }
                return@p tableData
            }
            .B(tc.a_2.c())
            .q(hc.a_2.a())
            .x({
                Logger.debug(logTag, "---${it.remark}")
                // Only tables with a non-empty fileOldUrl are saved and queued, which filters out
                // the bare tables built for missing files.
                if (!it.remark?.fileOldUrl.isNullOrEmpty()) {
                    ChatMsgExtensions.saveMsg(it)
                    DisPatchChatFileUtils.instance.addUploadTask(it)
                }
            }, {
                Logger.error(logTag, "sendImageMsgs error: ${it.message}")
            })
    }

    /**
     * 发送语音消息
     *
     * @param voicePath 文件路径
     * @param voiceTime 语音时长
     */
    fun sendVoiceMsg(
        chatId: Long,
        chatType: Int,
        isFireMsg: Boolean,
        voicePath: String,
        voiceTime: Long
    ) {
        roomIoMain({
            val fileEntity =
                FileForSystemUtils.getInstance().getFileEntityForPath(voicePath)
            val remark = ImRemarkModel()
            remark.fileOldUrl = voicePath
            remark.duration = voiceTime
            remark.fileName = fileEntity?.fileName
            remark.fileSize = (voicePath).fileSizeForPath
            remark.md5 = fileEntity?.md5
            remark.fileMime = fileEntity?.fileMime
            ChatMsgTable().apply {
                this.chatId = chatId
                this.chatType = chatType
                from = App.instance.getUserInfo.id
                to = chatId//发送给谁
                message = "[语音]"//消息内容
                this.time =
                    App.instance.getServerTime()//消息发送时间
                // The key uses this.time, the value just set above, so the key and the record time
                // match.
                uniqueKey = ChatMsgExtensions.buildUniqueKey(
                    App.instance.getUserInfo,
                    this.time
                )
                msgType = 3//语音消息
                type = 2//2=A发送的
                msgStatus = 1//消息先存入本地默认为发送中
                atPrivate = false//是否有人@了你,默认否
                isFire = isFireMsg//阅后即焚
                this.remark = remark
                systemRemark = null
            }.apply {
                ChatMsgExtensions.saveMsg(this)
            }
        },{
            // Receives the table saved in the first block and queues the upload, as in
            // sendFileMsg.
            DisPatchChatFileUtils.instance.addUploadTask(it)
        })

    }

    /**
     * 非法名片消息
     */
    fun buildInvalidCardMsg(chatMsgTable: ChatMsgTable): ChatMsgTable {
        // Makes a new record with a fresh time and uniqueKey, so it is stored as a separate
        // message. Routing fields, isFire and msgType are copied from the given message.
        val timeStamp: Long = App.instance.getServerTime()
        val uniqueKey: String = ChatMsgExtensions.buildUniqueKey(
            App.instance.getUserInfo, timeStamp
        )
        // A null remark leaves all card fields empty in the new remark.
        val remark = chatMsgTable.remark ?: ImRemarkModel()
        // Only the card fields are carried over, and invalidCard is set to true. Any other data in
        // the source remark is not copied.
        val cardRemark = ImRemarkModel().apply {
            cardUserId = remark.cardUserId
            cardNickName = remark.cardNickName
            cardAvatar = remark.cardAvatar
            cardReferrerUserId = remark.cardReferrerUserId
            cardReferrerNickName = remark.cardReferrerNickName
            cardReferrerAvatar = remark.cardReferrerAvatar
            invalidCard = true
        }
        return ChatMsgTable().apply {
            chatId = chatMsgTable.chatId
            time = timeStamp
            // type is always 2, whatever the source message's type was.
            type = 2
            this.uniqueKey = uniqueKey
            chatType = chatMsgTable.chatType
            to = chatMsgTable.to
            from = chatMsgTable.from
            isFire = chatMsgTable.isFire
            systemRemark = chatMsgTable.systemRemark
            msgType = chatMsgTable.msgType
            this.remark = cardRemark
            message = "你推荐了 空名片"
        }
    }

    /**
     * 生成本地消息记录(发送中)
     *
     * @param content     文本消息(其他消息布局显示提示)
     * @param chatDataBean   如@他人网络消息,或音频文件的时长等
     * @param entity      数据实体
     * @param timeStamp     消息发送的时间戳
     * @return 生成的消息
     */
    private fun buildChatMsg(
        msgType: Int,
        content: String?,
        chatDataBean: ImRemarkModel?,
        entity: ContactEntity,
        timeStamp: Long
    ): ChatMsgTable {
        // Used by forwardMsgList. The target contact supplies to, chatId and chatType, and the
        // caller supplies the remark and timestamp.
        val chatMsg = ChatMsgTable()
        val to = entity.id
        chatMsg.msgStatus = 1
        val uniqueKey = ChatMsgExtensions.buildUniqueKey(App.instance.getUserInfo, timeStamp)
        chatMsg.to = to
        chatMsg.from = App.instance.getUserInfo.id
        chatMsg.chatId = to
        chatMsg.uniqueKey = uniqueKey
        chatMsg.time = timeStamp
        chatMsg.message = content
        chatMsg.type = 2//上面生成的消息都是本人发送的
        chatMsg.msgType = msgType
        chatMsg.chatType = entity.chatType
        // isFire is always false here, and forwardMsgList does not change it, so forwarded records
        // never keep the burn-after-reading flag.
        chatMsg.isFire = false
        chatMsg.remark = chatDataBean
        return chatMsg
    }

    /**
     * 发送名片消息
     */
    fun sendCardMsgs(
        chatId: Long,
        chatType: Int,
        selectList: ArrayList<ContactEntity>,
        isFireMsg: Boolean
    ) {
        val list = arrayListOf<ChatMsgTable>()
        // time is pre-incremented. With a server time of 1000 and three contacts, the cards get
        // 1001, 1002 and 1003, so each buildUniqueKey call sees a different time.
        var time: Long = App.instance.getServerTime()
        for (contactEntity in selectList) {
            list.add(
                buildCardMsg(
                    contactEntity,
                    chatId,
                    chatType,
                    isFireMsg,
                    ++time
                )
            )
        }
        // buildCardMsg already saves each record one by one; the full list is then passed to
        // saveMsgList as well.
        ChatMsgExtensions.saveMsgList(list)
    }

    /**
     * 名片信息
     *
     * @param contactEntity 选择的名片
     * @return 保存后的实体
     */
    fun buildCardMsg(
        contactEntity: ContactEntity,
        chatId: Long,
        chatType: Int,
        isFireMsg: Boolean,
        time: Long
    ): ChatMsgTable {
        //名片
        val cardUserId = contactEntity.id
        val cardNickName = contactEntity.nickName
        val cardAvatar = contactEntity.avatar
        val remark = ImRemarkModel()
        remark.cardUserId = cardUserId
        remark.cardNickName = cardNickName
        remark.cardAvatar = cardAvatar
        // The referrer fields always describe the current user, who is the one recommending the
        // card.
        remark.cardReferrerUserId = App.instance.getUserInfo.id
        remark.cardReferrerNickName = App.instance.getUserInfo.nickName
        remark.cardReferrerAvatar = App.instance.getUserInfo.avatar
        //文字
        return ChatMsgTable().apply {
            this.chatId = chatId
            this.chatType = chatType
            from =
                App.instance.getUserInfo.id
            to = chatId//发送给谁
            // The text is the localized you_recommend string followed by the card's nickname.
            message =
                App.instance.baseContext.getString(R.string.you_recommend) + cardNickName//消息内容
            this.time = time//消息发送时间
            uniqueKey =
                ChatMsgExtensions.buildUniqueKey(
                    App.instance.getUserInfo,
                    this.time
                )
            msgType = 5//名片消息
            type = 2//2=A发送的
            msgStatus = 1//消息先存入本地默认为发送中
            atPrivate = false//是否有人@了你,默认否
            isFire = isFireMsg//阅后即焚
            this.remark = remark
            systemRemark = null
        }.apply {
            ChatMsgExtensions.saveMsg(this)
            Logger.debug(logTag, toString())
        }
    }


    /**
     * 消息转发
     */
    fun forwardMsgList(chatMsgTableList: List<ChatMsgTable>, contactEntities: List<ContactEntity>) {
        val size = chatMsgTableList.size
        // One counter is shared across all contacts, so times keep rising from one target to the
        // next. For example, two messages sent to two contacts get base+1 to base+4.
        var time: Long = App.instance.getServerTime()
        for (contract in contactEntities) {//遍历每个联系人
            // The forward for each contact runs only when checkSpeakingThen runs its action.
            // Otherwise that contact gets a tip record or a toast instead.
            checkSpeakingThen(
                App.instance.baseContext, contract.id, contract.chatType
            ) {
                val list = arrayListOf<ChatMsgTable>()
                if (size > 0) {
                    for (i in 0 until size) {
                        time += 1
                        val chatMsg = chatMsgTableList[i]
                        // These resets write to the source message and its remark, not to a copy.
                        // The same remark object is then passed on to buildChatMsg.
                        val remark = chatMsg.remark
                        if (remark != null) {
                            remark.atAll = false
                            remark.atUserIds = null
                        }
                        chatMsg.atPrivate = false
                        chatMsg.check = false
                        val chat = buildChatMsg(
                            chatMsg.msgType,
                            chatMsg.message,
                            remark,
                            contract,
                            time
                        )
                        chat.id = 0
                        chat.remark?.auditResult = chatMsg.remark?.auditResult
                        // Forwarded records start at status 2. A single record keeps that status,
                        // while a batch is set again from the send result.
                        chat.msgStatus = 2
                        list.add(chat)
                        Logger.debug(logTag,"text======" + chatMsg.message)
                    }
                }
                if (list.isNotEmpty()) {
                    // One record goes through saveMsgList. Two or more are packed, as maps under
                    // "ms" with "t" 0, into a single Packet with cmd 15.
                    if (list.size == 1) {
                        ChatMsgExtensions.saveMsgList(list)
                    } else {
                        val json = HashMap<String, Any>()
                        // 消息
                        val ms: ArrayList<HashMap<String, Any>> = ArrayList()
                        for (chatMsg in list) {
                            ms.add(ChatMsgExtensions.toMsgMap(chatMsg))
                        }
                        json.insertValue("ms", ms)
                        json.insertValue("t", 0)
                        // Every occurrence of the user id text is removed from the first record's
                        // uniqueKey, and the rest is parsed as a Long. For user 42 and key
                        // "421700" this gives 1700. A null key or a failed parse leaves uk at 0.
                        var uk = 0L
                        try {
                            uk = list[0].uniqueKey?.replace(
                                App.instance.getUserInfo.id.toString(), ""
                            )?.toLong() ?: 0L
                        } catch (e: Exception) {
                        }
                        Packet().apply {
                            cmd = 15
                            fromId = App.instance.getUserInfo.id
                            toIds = getToIds(contract.id)
                            this.uk = uk.toUkLong(contract.chatType)
                            // The key is looked up for each target contact id, so each target gets
                            // its own packet key.
                            encryKey = CipherUtils.instance().get(contract.id)
                            foot = this@apply.getFoot()
                            // The callback sets every record in the batch to 2 on success or 3 on
                            // failure, then writes the whole list with updateMsgList.
                            encodePacket(this, json) {
                                for (targetChatTable in list) {
                                    targetChatTable.msgStatus =
                                        if (it.isSuccess) 2 else 3
                                }
                                ChatMsgExtensions.updateMsgList(list)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 消息转发
     */
    fun forwardMsg(contactEntities: List<ContactEntity>, chatMsg: ChatMsgTable) {
        val remark = chatMsg.remark
        // A non-empty fileId counts as already uploaded. Such a message is forwarded unchanged
        // through forwardMsgList, which runs checkSpeakingThen again for this contact.
        val isAlreadyUpload = !TextUtils.isEmpty(remark?.fileId)
        for (contract in contactEntities) {//遍历每个联系人
            checkSpeakingThen(
                App.instance.baseContext, contract.id, contract.chatType
            ) {
                if (isAlreadyUpload) {
                    forwardMsgList(arrayListOf(chatMsg), arrayListOf(contract))
                } else {
                    // Without a fileId, the file is sent again from its fileOldUrl through
                    // sendImageMsgs. The mime check there picks image or video, whatever the
                    // original msgType was, and isFire is false.
                    val list = ArrayList<AlbumEntity>()
                    val albumEntity = AlbumEntity().apply {
                        /**
                         * 转发的时候如果文件没有上次过，那就重新走上次流程
                         */
                        sourcePath = chatMsg.remark?.fileOldUrl.orEmpty()
                    }
                    list.add(albumEntity)
                    sendImageMsgs(
                        contract.id,
                        contract.chatType,
                        list,
                        false
                    )
                }
            }
        }
    }

    /**
     * 转发前检测用户是否被禁言
     */
    fun checkSpeakingThen(
        context: Context,
        chatId: Long,
        chatType: Int,
        action: () -> Unit
    ) {
        // For chatType 2, noSpeakingEndTime decides: if the user is banned, a local tip with
        // disable_send_msg is inserted; otherwise action runs. Other chat types ask
        // GroupUtils.checkSpeakPermission.
        if (chatType == 2) {
            if (ChatMsgExtensions.isSpeakingBanned(
                    App.instance.getUserInfo.noSpeakingEndTime
                )
            ) {
                instance.sendTipMsg(chatId, chatType, context.getString(R.string.disable_send_msg))
            } else {
                action()
            }
        } else {
            // When the callback's flag is true, action does not run. With no network, a toast is
            // shown and nothing is stored; otherwise tipContent is saved as a tip. A false flag
            // runs action.
            GroupUtils.instance.checkSpeakPermission(context, chatId) { b: Boolean, tipContent: String, _: Int ->
                if (b) {
                    if (!NetworkUtils.isConnected(context)) {
                        ToastUtils.error(R.string.error_net_hint)
                        return@checkSpeakPermission
                    }
                    // 本地插入数据
                    instance.sendTipMsg(chatId, chatType, tipContent)
                } else {
                    action()
                }
            }
        }
    }

    /**
     * 重发消息
     */
    fun resendMsg(chatMsgTable: ChatMsgTable) {
        // A resend gives the record a new time and uniqueKey and clears resendCount before it
        // picks a path.
        val serverTime: Long = App.instance.getServerTime()
        chatMsgTable.uniqueKey =
            ChatMsgExtensions.buildUniqueKey(App.instance.getUserInfo, serverTime)
        chatMsgTable.time = serverTime
        chatMsgTable.resendCount = 0//清除重发计数
        //此处需要看重发的消息是否审核不通过
        if (isAuditRejected(chatMsgTable)) {
            // A rejected record is saved with status 3 and is neither sent nor uploaded.
            chatMsgTable.msgStatus = 3
            ChatMsgExtensions.saveMsg(chatMsgTable)
        } else {
            chatMsgTable.msgStatus = 1 //发送中
            //多媒体文件需要上传成功才能重发消息
            if (isMediaMsg(chatMsgTable)) {
                // Media records are saved first and then queued for upload, so the record is
                // written again before any send. Other types go straight to sendMsg.
                ChatMsgExtensions.saveMsg(chatMsgTable)
                DisPatchChatFileUtils.instance.addUploadTask(chatMsgTable)
            } else {
                ChatMsgExtensions.sendMsg(chatMsgTable)
            }
        }
    }

    /**
     * 多媒体消息,可重新上传文件
     */
    private fun isMediaMsg(chatMsg: ChatMsgTable): Boolean {
        val msgType = chatMsg.msgType
        // These four types match what sendImageMsgs, sendVoiceMsg and sendFileMsg create, so all
        // their records take the upload path on resend.
        return msgType == 2 || msgType == 3 || msgType == 4 || msgType == 11
    }

    /**
     * 审核不通过的消息
     */
    private fun isAuditRejected(chatMsgTable: ChatMsgTable): Boolean {
        // Only chatType 5 is checked. auditResult is a String compared with >= character by
        // character, so "3" and "7" count as rejected while "12" does not. A null remark or result
        // gives false.
        if (chatMsgTable.chatType == 5) {
            val auditResult = chatMsgTable.remark?.auditResult
            return auditResult != null && auditResult >= "3"
        }
        return false
    }
}
