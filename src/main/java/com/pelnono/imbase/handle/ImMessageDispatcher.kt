/*
 * Routes each IM socket message to a handler chosen by the numeric ContentType inside its payload.
 * A raw map is turned into JSON and parsed as an untyped envelope. The envelope is serialized
 * again, its ContentType is read, and the branch for that code parses the same JSON into the typed
 * envelope it needs. That typed envelope then goes to a singleton handler or util, or is posted on
 * EventBus. handle keeps the current Packet in a field, and many branches read its offline flag,
 * time and key from it, so handle must run before those branches see the right packet. Codes no
 * branch matches go to the overridable handleUnknownContent.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.model.ImSends
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.internal_line.model.entity.InviteUserEntity
import com.pelnono.imbase.internal_line.model.entity.JoinShortNumbInfo
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imbase.utils.im.RichMsgUtil
import com.pelnono.imbase.utils.im.internalline.CreateInternalLineUtil
import com.pelnono.imbase.utils.im.internalline.InternalLineInviteUserUtil
import com.pelnono.imbase.utils.im.internalline.InternalLineUserJoinUtil
import com.pelnono.imbase.utils.im.internalline.SetInternalLineManageUtil
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.chat.tips.FriendRelationHandler
import com.pelnono.imbase.chat.tips.GroupDissolveHandler
import com.pelnono.imbase.chat.tips.GroupInfoHandler
import com.pelnono.imbase.chat.tips.GroupInviteHandler
import com.pelnono.imbase.chat.tips.GroupInviteUserSender
import com.pelnono.imbase.chat.tips.GroupManagerSync
import com.pelnono.imbase.chat.tips.GroupMemberChangeHandler
import com.pelnono.imbase.chat.tips.GroupMemberRemoveHandler
import com.pelnono.imbase.chat.tips.GroupMessageSender
import com.pelnono.imbase.chat.tips.GroupPermissionHandler
import com.pelnono.imbase.chat.tips.GroupPermissionSync
import com.pelnono.imbase.chat.tips.GroupRoleHandler
import com.pelnono.imbase.chat.tips.QrcodeInviteSender
import com.pelnono.imbase.chat.tips.RelationMessageSender
import com.pelnono.imbase.im.call.CallCancelHandler
import com.pelnono.imbase.im.call.CallExitHandler
import com.pelnono.imbase.im.call.CallInviteHandler
import com.pelnono.imbase.im.call.CallStartHandler
import com.pelnono.imbase.im.call.IceCandidateHandler
import com.pelnono.imbase.im.call.OwnerExitHandler
import com.pelnono.imbase.im.call.PersonExitHandler
import com.pelnono.imbase.im.call.RoomMembersHandler
import com.pelnono.imbase.im.call.RoomSdpHandler
import com.pelnono.imbase.im.call.UserJoinHandler
import com.pelnono.imbase.kurento.model.content.ImGroupVideoChatInviteContent
import com.pelnono.imbase.kurento.content.RoomJoinContent
import com.pelnono.imbase.kurento.content.UserListContent
import com.pelnono.imbase.kurento.model.dto.RoomCandidateDto
import com.pelnono.imbase.kurento.model.dto.RoomSdpP2PIMDto
import com.pelnono.imbase.kurento.model.entity.ImExitEntity
import com.pelnono.imbase.kurento.model.entity.ImOwnerExitEntity
import com.pelnono.imbase.kurento.model.entity.ImPersonExitEntity
import com.pelnono.imbase.kurento.model.entity.ImPushEntity
import com.pelnono.imbase.kurento.model.entity.ImRaiseHandDto
import com.pelnono.imbase.kurento.model.entity.ImRaiseHandEntity
import com.pelnono.imbase.utils.im.kurento.VideoChatAgreeRaiseHandUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatRaiseHandUtil
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.imbase.model.entity.ImAddManageContent
import com.pelnono.imbase.model.entity.ImGroupDisabledSendContent
import com.pelnono.imbase.model.entity.ImGroupDissolveContent
import com.pelnono.imbase.model.entity.ImGroupInviteUserContent
import com.pelnono.imbase.model.entity.ImGroupSystemForQrcodeInviteContent
import com.pelnono.imbase.model.entity.KeyValueModel
import com.pelnono.imbase.model.param.ModifyPermissionParam
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.SubMsgContentModel
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger
import com.pelnono.monitor.yhmonitor.model.MonitorRoomSdpP2PIMDto
import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.event.DeviceUpdateFaceEvent
import com.pelnono.componet_doorban.event.WriteCardEvent
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.msg.DeviceUpdateFaceContent
import com.pelnono.device.event.LightSwitchEvent
import com.pelnono.device.event.RefreshEvent
import com.pelnono.device.event.UpdateChargePortListEvent
import com.pelnono.device.model.entity.ChargePortEntity
import com.pelnono.device.model.entity.WriteChargeCardEntity
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.kurento.model.dto.UpdateBriefGroupConfigParam
import com.pelnono.imbase.kurento.model.entity.ImSubscribeTrackEntity
import com.pelnono.imbase.utils.im.DelFriendUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatMemberConfigUpdateUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatUpdateBriefGroupConfigUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcParticipantStatusUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcSubscribeTrackUtil
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.monitor.entity.DeviceUpgradeEntity
import com.pelnono.monitor.entity.UserTickOut
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.event.UserFocusEvent
import com.pelnono.monitor.entity.event.UserKickOutEvent
import com.pelnono.monitor.yhmonitor.WebRtcParticipantMonitorUpdateSdpUtil
import com.pelnono.monitor.yhmonitor.model.MonitorRoomCandidateDto
import com.pelnono.user.model.FriendGroupUpdateModel

/**
 * Open so a subclass can override handleUnknownContent; all routing for known codes stays in
 * businessHandle.
 */
open class ImMessageDispatcher : BaseSocketHandle() {

    /**
     * Constant exposed through the type override below; nothing else in this class reads it.
     */
    private val messageType = 3

    /**
     * Handles content types not yet registered. Override to add custom handling.
     */
    open fun handleUnknownContent(
        contentType: Int,
        imSends: ImSends<Any>,
        json: String,
        isOffline: Boolean
    ) {
        // Even an unmatched code flushes MessageListManager's offline messages, as the 309 and 510
        // branches do, so an override that skips super loses that flush.
        Logger.print("contentType::::$contentType")
        MessageListManager.instance.flushOfflineMessages()
    }

    /**
     * Entry point for a raw map: the map is serialized and parsed into ImSends<Any>, so its
     * message becomes a Gson map, which is the shape the three-argument overload casts to Map.
     * isOffline is passed as false here, and the result is true whatever the branch did.
     */
    override fun businessHandle(data: Map<String, Any>, imType: Byte): Boolean {
        val json = data.toJson()
        // The anonymous TypeToken subclass keeps the generic type at runtime, which plain class
        // literals lose to erasure; the same pattern recurs in every branch.
        val imSends = json.fromJson<ImSends<Any>>(object : TypeToken<ImSends<Any>>() {}.type) as ImSends<Any>
        businessHandle(imSends, imType, false)
        return true
    }

    /**
     * Reports the constant messageType.
     */
    override val type: Int get() = messageType

    /** The packet being handled: the rich and internal line messages take its time, key and offline flag. */
    private var packet: Packet? = null

    /**
     * The packet is stored before super.handle runs, so any branch reached during that call reads
     * this packet; the field is never cleared and keeps the last packet passed here.
     */
    override fun handle(msg: Packet, cmd: Byte): Boolean {
        packet = msg
        return super.handle(msg, cmd)
    }

    /**
     * Reified T lets the TypeToken capture the concrete content type; the result is only the inner
     * message and is null when parsing gives null or the envelope has no message.
     */
    private inline fun <reified T> message(json: String): ImSendMessage<T>? =
        json.fromJson<ImSends<ImSendMessage<T>>>(object : TypeToken<ImSends<ImSendMessage<T>>>() {}.type)?.message


    /**
     * If message is already an ImSendMessage, the envelope is cast without copying; otherwise it
     * is rebuilt through a JSON round trip. When called after the map overload, message is a Gson
     * map, so the round trip is taken. The cast path does not check the content's actual type.
     */
    private fun toSubMsgSends(imSends: ImSends<Any>): ImSends<ImSendMessage<SubMsgContentModel>> {
        @Suppress("UNCHECKED_CAST")
        return if (imSends.message is ImSendMessage<*>) {
            imSends as ImSends<ImSendMessage<SubMsgContentModel>>
        } else {
            imSends.toJson().fromJson<ImSends<ImSendMessage<SubMsgContentModel>>>(object : TypeToken<ImSends<ImSendMessage<SubMsgContentModel>>>() {}.type) as ImSends<ImSendMessage<SubMsgContentModel>>
        }
    }

    /**
     * Dispatches on ContentType and returns true for every code, matched or not, so callers cannot
     * tell from the result whether anything handled the message.
     */
    override fun businessHandle(imSends: ImSends<Any>, imType: Byte, isOffline: Boolean): Boolean {
        // Serialized once; each branch parses its own typed view of this same string, so the JSON
        // stays the single source for all branches.
        val jsonSend = imSends.toJson()
        // Gson stores untyped JSON numbers as Double, so ContentType 501 arrives as 501.0 and
        // becomes 501 here. message must be a Map holding a numeric ContentType; a missing key or
        // a non-map message makes the cast throw before any branch runs.
        val contentType: Int = ((imSends.message as Map<*, *>?)?.get("ContentType") as Double).toInt()
        Logger.log("IM消息", "contentType:$contentType,========json:$jsonSend")
        when (contentType) {
            501 -> {
                // Declared var but never reassigned; the createDate fix below mutates the parsed
                // content in place.
                var sends =
                    jsonSend.fromJson<ImSends<ImSendMessage<GroupTable>>>(object : TypeToken<ImSends<ImSendMessage<GroupTable>>>() {}.type) as ImSends<ImSendMessage<GroupTable>>
                // 创建时间为 0 时使用服务器时间
                sends.message?.let { im ->
                    im.content?.let { content ->
                        if (content.createDate == 0L) {
                            // Reaches the same content object as im and content above, so the
                            // write lands on the envelope passed to GroupMessageSender. For
                            // example, createDate 0 with serverTime 12345 leaves createDate 12345;
                            // any nonzero createDate is kept.
                            sends.message?.let {
                                it.content?.let { content1 ->
                                    content1.createDate = sends.serverTime
                                }
                            }
                        }
                    }
                }
                // Receives the envelope after the createDate fallback, with the caller's offline
                // flag.
                GroupMessageSender.instance.send(sends, isOffline)
                return true
            }
            // 502 and 503 parse the identical ImGroupInviteUserContent envelope but go to
            // different handlers.
            502 -> GroupInviteUserSender.getInstance().sendGroupInvite(
                jsonSend.fromJson<ImSends<ImSendMessage<ImGroupInviteUserContent>>>(
                    object :
                        TypeToken<ImSends<ImSendMessage<ImGroupInviteUserContent>>>() {}.type
                ) as ImSends<ImSendMessage<ImGroupInviteUserContent>>, isOffline
            )
            503 -> GroupInviteHandler.instance.handleInvite(
                jsonSend.fromJson<ImSends<ImSendMessage<ImGroupInviteUserContent>>>(
                    object :
                        TypeToken<ImSends<ImSendMessage<ImGroupInviteUserContent>>>() {}.type
                ) as ImSends<ImSendMessage<ImGroupInviteUserContent>>, isOffline
            )
            // 修改群成管理员
            504 -> {
                // The same JSON is reparsed with ImAddManageContent as the content type for
                // manager changes.
                val sends = jsonSend.fromJson<ImSends<ImSendMessage<ImAddManageContent>>>(
                    object :
                        TypeToken<ImSends<ImSendMessage<ImAddManageContent>>>() {}.type
                ) as ImSends<ImSendMessage<ImAddManageContent>>
                // This branch returns early, which gives the same result as falling through to the
                // final return.
                GroupManagerSync.instance.handleManagerChange(sends, isOffline)
                return true
            }
            // The content is a single GroupUser, unlike 509, which carries a list of them.
            506 -> GroupMemberRemoveHandler.instance
                .removeGroupMember(
                    jsonSend.fromJson<ImSends<ImSendMessage<GroupUser>>>(
                        object :
                            TypeToken<ImSends<ImSendMessage<GroupUser>>>() {}.type
                    ) as ImSends<ImSendMessage<GroupUser>>, isOffline
                )
            // 群解散
            507 -> GroupDissolveHandler.getInstance().onGroupDissolved(jsonSend.fromJson<ImSends<ImSendMessage<ImGroupDissolveContent>>>(
                object :
                    TypeToken<ImSends<ImSendMessage<ImGroupDissolveContent>>>() {}.type
            ) as ImSends<ImSendMessage<ImGroupDissolveContent>>, isOffline)
            // The content is a KeyValueModel, and GroupInfoHandler decides what the key and value
            // mean.
            508 -> GroupInfoHandler.instance
                .handleSend(jsonSend.fromJson<ImSends<ImSendMessage<KeyValueModel>>>(
                    object :
                        TypeToken<ImSends<ImSendMessage<KeyValueModel>>>() {}.type
                ) as ImSends<ImSendMessage<KeyValueModel>>, isOffline)

            // The content is an ArrayList of GroupUser for role changes.
            509 -> GroupRoleHandler.instance.handleRoleChange(jsonSend.fromJson<ImSends<ImSendMessage<ArrayList<GroupUser>>>>(
                object :
                    TypeToken<ImSends<ImSendMessage<ArrayList<GroupUser>>>>() {}.type
            ) as ImSends<ImSendMessage<ArrayList<GroupUser>>>, isOffline)
            // 群权限
            510 -> {
                // Unlike the other group branches, no offline flag is passed; the offline-message
                // flush follows right after the update.
                GroupPermissionHandler.instance
                    .updateGroupPermission(jsonSend.fromJson<ImSends<ImSendMessage<ModifyPermissionParam>>>(
                        object :
                            TypeToken<ImSends<ImSendMessage<ModifyPermissionParam>>>() {}.type
                    ) as ImSends<ImSendMessage<ModifyPermissionParam>>)
                MessageListManager.instance.flushOfflineMessages()
                return true
            }
            // The content is left as Any, so GroupPermissionSync receives untyped content.
            511 -> GroupPermissionSync.instance.syncPermissions(jsonSend.fromJson<ImSends<ImSendMessage<Any>>>(
                object :
                    TypeToken<ImSends<ImSendMessage<Any>>>() {}.type
            ) as ImSends<ImSendMessage<Any>>, isOffline)
            512 ->
                //群禁言
                GroupMemberChangeHandler.getInstance().onGroupMembersChanged(jsonSend.fromJson<ImSends<ImSendMessage<ImGroupDisabledSendContent>>>(
                    object : TypeToken<ImSends<ImSendMessage<ImGroupDisabledSendContent>>>() {}.type
                ) as ImSends<ImSendMessage<ImGroupDisabledSendContent>>, isOffline)
            // 人邀请到房间
            515 -> CallInviteHandler.instance
                .onCallMessage(jsonSend.fromJson<ImSends<ImSendMessage<RoomJoinContent>>>(
                    object : TypeToken<ImSends<ImSendMessage<RoomJoinContent>>>() {}.type
                ) as ImSends<ImSendMessage<RoomJoinContent>>, isOffline)
            // The content is a UserListContent for the room's member list.
            516 -> RoomMembersHandler.instance.onRoomMembers(jsonSend.fromJson<ImSends<ImSendMessage<UserListContent>>>(
                object : TypeToken<ImSends<ImSendMessage<UserListContent>>>() {}.type
            ) as ImSends<ImSendMessage<UserListContent>>, isOffline)
            // The content is an ImPersonExitEntity.
            517 -> PersonExitHandler.instance
                .onPersonExit(jsonSend.fromJson<ImSends<ImSendMessage<ImPersonExitEntity>>>(
                    object : TypeToken<ImSends<ImSendMessage<ImPersonExitEntity>>>() {}.type
                ) as ImSends<ImSendMessage<ImPersonExitEntity>>, isOffline)
            // Parsed as ImSends<ImExitEntity> directly, without the ImSendMessage wrapper every
            // other branch uses, so ImExitEntity must map the message object itself.
            518 -> CallExitHandler.instance
                .handleExit(jsonSend.fromJson<ImSends<ImExitEntity>>(
                    object : TypeToken<ImSends<ImExitEntity>>() {}.type
                ) as ImSends<ImExitEntity>, isOffline)
            // The content is a list of ImOwnerExitEntity.
            519 -> OwnerExitHandler.instance
                .onOwnerExit(
                    jsonSend.fromJson<ImSends<ImSendMessage<ArrayList<ImOwnerExitEntity>>>>(
                        object : TypeToken<ImSends<ImSendMessage<ArrayList<ImOwnerExitEntity>>>>() {}.type
                    ) as ImSends<ImSendMessage<ArrayList<ImOwnerExitEntity>>>, isOffline)
            // 视频邀请
            520 -> CallStartHandler.instance
                .handleStart(
                    jsonSend.fromJson<ImSends<ImSendMessage<ImGroupVideoChatInviteContent>>>(
                        object : TypeToken<ImSends<ImSendMessage<ImGroupVideoChatInviteContent>>>() {}.type
                    ) as ImSends<ImSendMessage<ImGroupVideoChatInviteContent>>, isOffline)
            // The content type is Void, so only the envelope and message fields carry data for the
            // cancel.
            521 -> CallCancelHandler.instance
                .handleCancel(
                    jsonSend.fromJson<ImSends<ImSendMessage<Void>>>(
                        object : TypeToken<ImSends<ImSendMessage<Void>>>() {}.type
                    ) as ImSends<ImSendMessage<Void>>, isOffline)

            // 301: 好友申请
            301 -> {
                // toSubMsgSends builds the typed view; FriendRelationHandler gets both the untyped
                // envelope and that view.
                val subTypeSend = toSubMsgSends(imSends)
                Logger.log("IM消息", "301 好友申请:" + subTypeSend.toJson())
                FriendRelationHandler.instance.onOfflineMessage(imSends, isOffline, subTypeSend)
            }

            // 304: 通知被好友删除
            304 -> {
                // Only the typed view is passed on, with no offline flag.
                val subTypeSend = toSubMsgSends(imSends)
                Logger.log("IM消息", "304 被好友删除:" + subTypeSend.toJson())
                RelationMessageSender.instance.send(subTypeSend)
                return true
            }
            309 -> {
                // The user is saved only when content is present, but the flush below runs either
                // way.
                val temp = jsonSend.fromJson<ImSends<ImSendMessage<User>>>(object : TypeToken<ImSends<ImSendMessage<User>>>() {}.type) as ImSends<ImSendMessage<User>>
                temp.message?.content?.let {
                    UserCheckUtils.getInstance().saveUser(it)
                }
                MessageListManager.instance.flushOfflineMessages()
                return true
            }

            // 5021: 二维码进群邀请
            5021 -> {
                // The content is parsed as an ImGroupSystemForQrcodeInviteContent.
                val temp = jsonSend.fromJson<ImSends<ImSendMessage<ImGroupSystemForQrcodeInviteContent>>>(
                    object : TypeToken<ImSends<ImSendMessage<ImGroupSystemForQrcodeInviteContent>>>() {}.type
                ) as ImSends<ImSendMessage<ImGroupSystemForQrcodeInviteContent>>
                // The caller's offline flag is forwarded with the parsed envelope.
                QrcodeInviteSender.getInstance().sendQrcodeInvite(temp, isOffline)
            }

            8004 -> {
                // The content is an ImPushEntity, handed to UserJoinHandler.
                val temp = jsonSend.fromJson<ImSends<ImSendMessage<ImPushEntity>>>(object : TypeToken<ImSends<ImSendMessage<ImPushEntity>>>() {}.type) as ImSends<ImSendMessage<ImPushEntity>>
                UserJoinHandler.instance.handle(temp, isOffline)
            }

            // 8007: 用户更新 ICE Candidate
            8007 -> {
                // The log label mentions SDP, but the parsed content is a RoomCandidateDto.
                val temp = jsonSend.fromJson<ImSends<ImSendMessage<RoomCandidateDto>>>(object : TypeToken<ImSends<ImSendMessage<RoomCandidateDto>>>() {}.type) as ImSends<ImSendMessage<RoomCandidateDto>>
                Logger.log("IM消息", "8007 用户更新SDP:" + temp.toJson())
                IceCandidateHandler.instance.handle(temp, isOffline)
            }

            // 8011: 房间 P2P SDP
            8011 -> {
                // The content is a RoomSdpP2PIMDto, handed to RoomSdpHandler.
                val temp = jsonSend.fromJson<ImSends<ImSendMessage<RoomSdpP2PIMDto>>>(object : TypeToken<ImSends<ImSendMessage<RoomSdpP2PIMDto>>>() {}.type) as ImSends<ImSendMessage<RoomSdpP2PIMDto>>
                RoomSdpHandler.instance.onRoomSdp(temp, isOffline)
            }

            // 601: 富文本消息 (cards, door bell); 522-527: 内部线 (invite, join, create, managers)
            601 -> packet?.let { msg -> message<YHChatRichMsgModel>(jsonSend)?.let { RichMsgUtil.instance.onRichMsg(msg, it) } }
            // Handlers of this shape receive the stored packet as well as the parsed message.
            522 -> packet?.let { msg -> message<InviteUserEntity>(jsonSend)?.let { InternalLineInviteUserUtil.instance.handleInviteUserMessage(msg, it, msg.offline) } }
            // contentType is passed on, and in this branch it is always 524.
            524 -> packet?.let { msg -> message<ArrayList<JoinShortNumbInfo>>(jsonSend)?.let { InternalLineUserJoinUtil.instance.handleJoinMessage(msg, it, contentType, msg.offline) } }
            // The content is a plain String.
            526 -> packet?.let { msg -> message<String>(jsonSend)?.let { CreateInternalLineUtil.instance.handleCreateLineMessage(msg, it, msg.offline) } }
            // The content type is Void, so only the message fields reach the manage util.
            527 -> packet?.let { msg -> message<Void>(jsonSend)?.let { SetInternalLineManageUtil.instance.handleInternalLineManage(msg, it, msg.offline) } }
            // 529, 531: 临时群举手 (a raised hand waits for approval, an agreed hand), as the older IMSystemHandler took them
            529 -> packet?.let { msg -> message<ImRaiseHandEntity>(jsonSend)?.let { VideoChatRaiseHandUtil.getInstance().handleRaiseHand(msg, it, msg.offline) } }
            // Mirrors 529, but with an ImRaiseHandDto for the agreed hand.
            531 -> packet?.let { msg -> message<ImRaiseHandDto>(jsonSend)?.let { VideoChatAgreeRaiseHandUtil.instance.handleAgreeRaiseHand(msg, it, msg.offline) } }

            // 528, 530: 临时群 settings and members' roles; 8005, 8006: a member's camera and microphone, and tracks
            528 -> packet?.let { msg -> message<UpdateBriefGroupConfigParam>(jsonSend)?.let { VideoChatUpdateBriefGroupConfigUtil.getInstance().handleUpdateBriefGroupConfig(msg, it, msg.offline) } }
            // The content is a list of RoomJoinEntity.
            530 -> packet?.let { msg -> message<ArrayList<RoomJoinEntity>>(jsonSend)?.let { VideoChatMemberConfigUpdateUtil.getInstance().updateMemberConfig(msg, it, msg.offline) } }
            // The packet is needed only for its offline flag; the handler gets the message alone.
            8005 -> packet?.let { msg -> message<ImPushEntity>(jsonSend)?.let { WebRtcParticipantStatusUtil.getInstance().onUserStatusChanged(it, msg.offline) } }
            // Runs without any packet check and passes no offline flag.
            8006 -> message<ImSubscribeTrackEntity>(jsonSend)?.let { WebRtcSubscribeTrackUtil.getInstance().onSubscribeTrack(it) }
            // 365: 好友分组 added or removed
            365 -> message<FriendGroupUpdateModel>(jsonSend)?.let { DelFriendUtil.getInstance().handleFriendGroupUpdate(it) }
            // 104, 105: 账号注销 applied for or withdrawn, a tip row of the system chat
            104, 105 -> packet?.let { msg ->
                ChatMsgTable().apply {
                    // Fixed values build the tip row: sender 1 in chat 1, addressed to the
                    // signed-in user's id.
                    chatId = 1L; from = 1L; to = App.instance.getUserInfo.id; chatType = 2; msgStatus = 2; type = 1; msgType = 106
                    // Time and uniqueKey come from the packet, so the same packet yields the same
                    // key each time it is saved.
                    time = msg.ukTime; uniqueKey = msg.getUniqueKey()
                    // 104 formats its tip with the argument 14; 105 uses a string without
                    // arguments.
                    message = if (contentType == 104) App.instance.getString(R.string.account_cancellation_tip, 14) else App.instance.getString(R.string.account_cancellation_cancel_tip)
                }.saveChatMsg()
            }
            // the devices' and cameras' messages, for the pages that wait for them: a key card written (920), a face on a door (932),
            // a camera added (945), charging ports (953 all, 954 some), a charge card read (955), a switch, an upgrade (1103, 1104),
            // a traced person seen (1105), a viewer taken off a camera (1106), a camera's ICE candidates (8018)
            920 -> message<ResidentCardEntity>(jsonSend)?.let { EventBus.getDefault().post(WriteCardEvent(it.content ?: ResidentCardEntity())) }
            // Only four fields of the content are copied into the event; nothing is posted when
            // content is null.
            932 -> message<DeviceUpdateFaceContent>(jsonSend)?.content?.let { EventBus.getDefault().post(DeviceUpdateFaceEvent(it.entranceGuardId, it.status, it.type, it.userId)) }
            // Posts and toasts only when a packet exists and is not offline; with no packet the
            // comparison is false and nothing happens.
            945 -> if (packet?.offline == false) {
                EventBus.getDefault().post(RefreshEvent())
                ToastUtils.success(R.string.add_device_success_tip)
            }
            // The flag is true for 953 (all ports) and false for 954 (some ports); the list itself
            // is passed unchanged.
            953, 954 -> message<ArrayList<ChargePortEntity>>(jsonSend)?.content?.let { EventBus.getDefault().post(UpdateChargePortListEvent(it, contentType == 953)) }
            // The content object is posted as the event itself, so subscribers must take
            // WriteChargeCardEntity.
            955 -> message<WriteChargeCardEntity>(jsonSend)?.content?.let { EventBus.getDefault().post(it) }
            // The content is parsed directly as the LightSwitchEvent type and posted.
            1103 -> message<LightSwitchEvent>(jsonSend)?.content?.let { EventBus.getDefault().post(it) }
            1104 -> message<DeviceUpgradeEntity>(jsonSend)?.content?.let {
                EventBus.getDefault().post(it)
                // The success toast shows only for status 0; other statuses still post the entity.
                if (it.status == 0) ToastUtils.success(R.string.device_update_success)
            }
            // The list is wrapped in UserFocusEvent before posting.
            1105 -> message<UserTimeList>(jsonSend)?.content?.let { EventBus.getDefault().post(UserFocusEvent(it)) }
            // The content is wrapped in UserKickOutEvent before posting.
            1106 -> message<UserTickOut>(jsonSend)?.content?.let { EventBus.getDefault().post(UserKickOutEvent(it)) }
            // Runs only when the stored packet is not offline; unlike 945, it passes the whole
            // message rather than its content.
            8018 -> if (packet?.offline == false) message<MonitorRoomCandidateDto>(jsonSend)?.let { WebRtcParticipantMonitorUpdateSdpUtil.instance.handle(it) }

            // 8017: 监控 SDP: a camera's answer or offer, for the monitor of its group (BaseHomeTabActivity)
            8017 -> {
                // Unlike 8018, this branch gates on the isOffline argument, not the stored packet.
                val temp = jsonSend.fromJson<ImSends<ImSendMessage<MonitorRoomSdpP2PIMDto>>>(object : TypeToken<ImSends<ImSendMessage<MonitorRoomSdpP2PIMDto>>>() {}.type) as ImSends<ImSendMessage<MonitorRoomSdpP2PIMDto>>
                // Every condition below must hold, so a null content, an empty groupId or an empty
                // SDP posts nothing.
                val sdp = temp.message?.content
                if (!isOffline && sdp != null && !sdp.groupId.isNullOrEmpty() && !sdp.sdp.isNullOrEmpty()) {
                    // Posted as a Pair of groupId and the DTO's JSON, so subscribers match on Pair
                    // and split the two parts themselves.
                    EventBus.getDefault().post(Pair(sdp.groupId!!, sdp.toJson()))
                }
            }

            else -> handleUnknownContent(contentType, imSends, jsonSend, isOffline)
        }
        // Reached by every branch that does not return early.
        return true
    }

}
