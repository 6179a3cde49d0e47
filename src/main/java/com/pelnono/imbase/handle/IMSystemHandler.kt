/*
 * Routes every incoming system packet from the socket layer to the code that handles its numeric
 * content type, read from the packet map's "ct" key. businessHandle first serializes the packet
 * map to JSON, logs it and reports it to analytics. It then parses that JSON into an ImSendMessage
 * with the content type the branch expects, and passes it on to a helper singleton, the database,
 * or an EventBus event. Video-call, internal-line and monitor types go through the three private
 * sub-dispatchers below, which parse the JSON again for their own branches. Every branch of
 * businessHandle returns true, so each packet counts as handled, unknown types included.
 */
package com.pelnono.imbase.handle

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.YHAnalyticsUtils
import com.pelnono.componet_doorban.event.DeviceUpdateFaceEvent
import com.pelnono.componet_doorban.event.WriteCardEvent
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.msg.CheckInRecordContent
import com.pelnono.componet_doorban.model.msg.DeviceUpdateFaceContent
import com.pelnono.componet_doorban.model.msg.WriteCardContent
import com.pelnono.device.event.LightSwitchEvent
import com.pelnono.device.event.RefreshEvent
import com.pelnono.device.event.UpdateChargePortListEvent
import com.pelnono.device.model.entity.WriteChargeCardEntity
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.handle.BaseSocketHandle
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager
import com.pelnono.imbase.R
import com.pelnono.imbase.extensions.isBeforeNow
import com.pelnono.imbase.extensions.saveChatMsg
import com.pelnono.imbase.model.entity.Violation
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imbase.utils.im.AcceptUserJoinGroupUtil
import com.pelnono.imbase.utils.im.AddGroupManageUtil
import com.pelnono.imbase.utils.im.CreateGroupUtil
import com.pelnono.imbase.utils.im.DelFriendUtil
import com.pelnono.imbase.utils.im.DisabledSendUtil
import com.pelnono.imbase.utils.im.DissolveGroupUtil
import com.pelnono.imbase.utils.im.FriendApplyUtil
import com.pelnono.imbase.utils.im.InviteUserToGroupByCodeUtil
import com.pelnono.imbase.utils.im.InviteUserUtil
import com.pelnono.imbase.utils.im.LeaveGroupUtil
import com.pelnono.imbase.utils.im.PropertyRemindUtils
import com.pelnono.imbase.utils.im.RemoveUserUtil
import com.pelnono.imbase.utils.im.RichMsgUtil
import com.pelnono.imbase.utils.im.TransferGroupUtil
import com.pelnono.imbase.utils.im.UpdateGroupInfoUtil
import com.pelnono.imbase.utils.im.internalline.CreateInternalLineUtil
import com.pelnono.imbase.utils.im.internalline.InternalLineInviteUserUtil
import com.pelnono.imbase.utils.im.internalline.InternalLineUserJoinUtil
import com.pelnono.imbase.utils.im.internalline.SetInternalLineManageUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatAgreeRaiseHandUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatExitUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatGroupExitUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatGroupInviteUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatInviteUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatMemberConfigUpdateUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatOwnerExitUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatPersonExitUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatRaiseHandUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatUpdateBriefGroupConfigUtil
import com.pelnono.imbase.utils.im.kurento.VideoChatUpdateUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcParticipantP2PUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcParticipantPublishMediaUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcParticipantStatusUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcParticipantUpdateSdpUtil
import com.pelnono.imbase.utils.im.kurento.WebRtcSubscribeTrackUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.SessionConfig
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.monitor.activity.MonitorRlvPageActivity
import com.pelnono.monitor.activity.WatchEquipListActivity
import com.pelnono.monitor.entity.DeviceUpgradeEntity
import com.pelnono.monitor.entity.UserTickOut
import com.pelnono.monitor.entity.UserTimeList
import com.pelnono.monitor.entity.event.UserFocusEvent
import com.pelnono.monitor.entity.event.UserKickOutEvent
import com.pelnono.monitor.yhmonitor.WebRtcParticipantMonitorUpdateSdpUtil
import com.pelnono.monitor.yhmonitor.model.MonitorRoomSdpP2PIMDto
import device.DeviceAddHolder
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logger.dLog2
import logger.log2
import router.ArouterHelper
import com.pelnono.base.extensions.appScope

/**
 * Socket handler for system messages; the base class calls businessHandle for each packet, and the
 * class keeps no state of its own between calls.
 */
class IMSystemHandler : BaseSocketHandle() {

    override fun error() {

    }

    /**
     * 业务处理入口，网络模块收到消息回调入口
     */
    override fun businessHandle(msg: Packet): Boolean {
        // Reused by most branches to hold the parsed message; the star projection lets one
        // variable hold messages whose content types differ per branch.
        var systemMsg: ImSendMessage<*>? = null
        // The whole packet map as a JSON string; the branches parse this string into typed
        // messages rather than reading msg.map directly.
        val json = msg.map.toJson()
        // A packet without "ct" falls back to 0, which matches no branch below and so ends in the
        // else branch, which reports an unknown type.
        val contentType = (msg.map["ct"] ?: 0) as Int
        dLog2(YhMessageManager.TAG, "contentType:$contentType,myUserId:${App.getInstance().getUserInfo.id}========json:$json")
        //上报系统消息
        YHAnalyticsUtils.instance().save(json, 3)
        // The value of this when is the method's result, and every branch yields true.
        return when (contentType) {
            //账号注销请求或者取消注销请求
            104, 105 -> {
                // Builds a local system chat row for the current user instead of handing the
                // packet to a helper; chatId and from are both 1.
                val chatMsgTable = ChatMsgTable()
                chatMsgTable.chatId = 1L
                chatMsgTable.time = msg.ukTime
                // Type 104 formats the cancellation tip with the number 14, and type 105 uses the
                // plain cancel tip.
                chatMsgTable.message = if (contentType == 104) {
                    App.getInstance().baseContext.getString(R.string.account_cancellation_tip, 14)
                } else {
                    //取消申请
                    App.getInstance().baseContext.getString(R.string.account_cancellation_cancel_tip)
                }
                chatMsgTable.chatType = 2
                chatMsgTable.from = 1L
                chatMsgTable.to = App.getInstance().getUserInfo.id
                chatMsgTable.msgStatus = 2
                chatMsgTable.type = 1
                chatMsgTable.msgType = 106
                // The row's unique key is derived from the packet, so the stored message can be
                // tied back to the packet it came from.
                chatMsgTable.uniqueKey = getUniqueKey(msg)
                saveChatMsg(chatMsgTable)
                true
            }

            107 -> {
                // The content is parsed as ApplicationInfo and is added to the app message list
                // only when it is present; a missing content is ignored.
                val realSystemMsg = getSystemMsg<ApplicationInfo>(json, object : TypeToken<ImSendMessage<ApplicationInfo>>() {}.type)
                val appInfo = realSystemMsg.content
                if (appInfo != null) {
                    MsgLogUtils.instance().addAppMsgList(appInfo)
                }
                true
            }
            108->
            {
                // Deletes the message-list rows for the chat whose id is the ApplicationInfo id.
                // The id is a String converted with toLong, so a non-numeric id throws there.
                val realSystemMsg = getSystemMsg<ApplicationInfo>(json, object : TypeToken<ImSendMessage<ApplicationInfo>>() {}.type)
                var appInfo = realSystemMsg.content
                var chatId : String? = null
                if(appInfo != null)
                {
                    chatId = appInfo.id
                }
                if (realSystemMsg.content != null
                    && chatId != null) {
                    ImDb.instance().msgListDao().deleteByChatId(chatId.toLong())
                }
                true
            }
            511 -> {//用户申请入群 续接是否自动入群
                // This branch uses getSystemBase rather than a typed message, and hands the
                // packet's offline flag to the join handler.
                val systemBase = getSystemBase(json)
                AcceptUserJoinGroupUtil.instance.handleUserJoin(msg, systemBase, msg.offline)
                true
            }
            512 -> {//是否禁止发言
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                DisabledSendUtil.instance.handleDisabledSendMessage(msg, systemMsg, msg.offline)
                true
            }
            //用户被踢
            11 -> {
                // The kick is reported as an error with code 10003 before the account is cleared
                // and all activities are finished.
                App.getInstance().reportError(Throwable("用户被踢,主动上报，$json"), null, 10003)
                // The content is read as an Int. A value of 1 opens the cancellation-result page;
                // any other value, null included, goes to login. For example, content 0 leads to
                // AppRestarter.toLogin().
                systemMsg = getSystemMsg<Int>(json, object : TypeToken<ImSendMessage<Int>>() {}.type)
                App.getInstance().exitAccount()
                AppManager.instance().finishAll()
                if (systemMsg.content != 1) {
                    AppRestarter.toLogin()
                } else {
                    ArouterHelper.getInstance().build("/user/cancellationresult/activity").navigation()
                }
                true
            }
            301 -> {//对方添加好友
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                FriendApplyUtil.instance
                    .onFriendApplyReceived(msg, msg.offline, systemMsg)
                true
            }
            304 -> {
                // Passes the base system info, not a typed message, to the friend-deletion
                // handler.
                DelFriendUtil.getInstance().handleDelFriend(getSystemBase(json), msg.offline)
                true
            }
            365 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                // Type 365 goes to the delete-friend message handler, while type 304 above goes to
                // handleDelFriend with the offline flag.
                DelFriendUtil.getInstance().handleDelFriendMessage(systemMsg)
                true
            }
            920->{//IC 卡写卡
                val realSystemMsg =
                    getSystemMsg<ResidentCardEntity>(json, object :
                        TypeToken<ImSendMessage<ResidentCardEntity>>() {}.type)
                // A missing content is replaced by an empty ResidentCardEntity, so a
                // WriteCardEvent is posted for every 920 packet.
                val owner = realSystemMsg.content ?: ResidentCardEntity()
                EventBus.getDefault().post(WriteCardEvent(owner))
                true
            }
            921 ->{
                val realSystemMsg =
                    getSystemMsg<WriteCardContent>(json, object :
                        TypeToken<ImSendMessage<WriteCardContent>>() {}.type)
              val writeCardContent = realSystemMsg.content

                if(writeCardContent != null)
                {
                    // Status 0 posts a RefreshEvent and shows the success toast, 2 shows the
                    // in-progress toast, and 1 shows the failure toast. Any other status, or a
                    // null content, shows nothing.
                    appScope().launch(Dispatchers.IO) {
                        if(writeCardContent.status == 0) {
                            //tip 写入成功
                            EventBus.getDefault().post(RefreshEvent())
                            ToastUtils.success(App.getInstance().getString(R.string.im_success_write_card))
                        }
                        else if (writeCardContent.status == 2)
                        {
                            //tip 写入中
                            ToastUtils.normal(App.getInstance().getString(R.string.im_writting_card))
                        }
                        else if (writeCardContent.status == 1)
                        {
                            //tip 写入失败
                            ToastUtils.error(App.getInstance().getString(R.string.im_fail_write_card))
                        }
                    }
                }
                true
            }

            // These video-call types and the two below all go to webrtcHandler, which chooses the
            // handler again by type.
            515, 516, 517, 518, 519, 520, 521, 529, 531, 528, 530, 8004, 8005, 8006 -> {
                webrtcHandler(msg, contentType, json, msg.offline)
                true
            }
            // 8011 is handled by an early return in webrtcHandler before its when, and 8007 falls
            // through to the when.
            8007, 8011 -> {
                webrtcHandler(msg, contentType, json, msg.offline)
                true
            }
            // Internal-line types go to internalLineHandler; 523 and 525 are not among them, and
            // 525 has its own branch.
            522, 524, 526, 527 -> {
                internalLineHandler(msg, contentType, json, msg.offline)
                true
            }
            601 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                RichMsgUtil.getInstance().handleRichMsg(msg, systemMsg)
                true
            }
            525 -> {//【管理员同步】 - 外部联系人
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                AddGroupManageUtil.getInstance()
                    .handleExternalContact(systemMsg, msg.ukTime)
                true
            }
            //其他备注
            366->{
                // Updates an existing local remark only; see setOtherRemark.
                setOtherRemark(json)
                true
            }
            309->{
                systemMsg = getSystemMsg<User>(json, object : TypeToken<ImSendMessage<User>>() {}.type)
                // With no content the branch returns true straight away, without touching the user
                // table.
                val userList = systemMsg.content?:return true
                ImDb.instance().userDao().update(userList)
                true
            }
            367->{//禁言状态
                // The two end times from Violation are copied onto the in-memory user info, and
                // the Violation itself is posted as an event.
                systemMsg = getSystemMsg<Violation>(json, object : TypeToken<ImSendMessage<Violation>>() {}.type)
                val v = systemMsg.content
                if(v != null){
                    App.getInstance().getUserInfo.noSpeakingEndTime = v.speakTime
                    App.getInstance().getUserInfo.noCreateGroupEndTime = v.joinTime
                    EventBus.getDefault().post(v)
                }
                // Runs even when the content is null, using whatever no-speaking end time the user
                // info already holds. It passes 1 when that time is not before now, which means
                // the mute is still active, and 0 otherwise.
                ImDb.instance().msgListDao().clearDraftStatus(if(!isBeforeNow(App.getInstance().getUserInfo.noSpeakingEndTime)) 1 else 0)
                true
            }
            //用户会话配置
            368->{
                systemMsg = getSystemMsg<SessionConfig>(json, object : TypeToken<ImSendMessage<SessionConfig>>() {}.type)
                val config = systemMsg.content
                if(config!=null)
                {
                    // The attention state is written on the IO dispatcher inside a coroutine on
                    // Default. The packet handler returns true without waiting for this work, and
                    // a config without a userId writes nothing.
                    appScope().launch(Dispatchers.Default) {
                        val uJob = async (Dispatchers.IO) {
                            val uid = config.userId
                            if (uid != null) {
                                ImDb.instance().userDao().updateAttentionState(uid, config.attendType)
                            }
                        }
                        uJob.await()
                    }
                }
                true
            }
            501 -> {//【群管理】-群创建
                systemMsg = getSystemMsg<GroupTable>(json, object : TypeToken<ImSendMessage<GroupTable>>() {}.type)
                // A group whose createDate is 0 gets the packet's ukTime as its creation date
                // before it is handed to the create handler.
                if (systemMsg.content != null && systemMsg.content?.createDate == 0L) {
                    systemMsg.content?.createDate = msg.ukTime
                }
                CreateGroupUtil.getInstance().handleGroupCreate(msg, systemMsg, msg.offline)
                true
            }
            502 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                InviteUserUtil.instance.handleInviteUser(msg, systemMsg)
                true
            }
            // Both 503 and 5031 go to the same remove-user handler with the content parsed as
            // GroupTable.
            503,5031 -> {//【群管理】- 删除群成员（被踢出群聊）成员主动退出群聊
                systemMsg = getSystemMsg<GroupTable>(json, object : TypeToken<ImSendMessage<GroupTable>>() {}.type)
                RemoveUserUtil.instance.handleRemoveUser(msg, systemMsg, msg.offline)
                true
            }
            504 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                AddGroupManageUtil.getInstance().handleAddGroupManage(msg, systemMsg, msg.offline)
                true
            }
            5021 -> {//【群管理】- 通过二维码邀请入群
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                InviteUserToGroupByCodeUtil.instance.onInviteMessage(msg, systemMsg, msg.offline)
                true
            }

            508 -> {//【群管理】 - 群资料更新
                systemMsg = getSystemMsg<GroupTable>(json, object : TypeToken<ImSendMessage<GroupTable>>() {}.type)
                UpdateGroupInfoUtil.getInstance().handleGroupInfoUpdate(msg, systemMsg)
                true
            }
            514 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                UpdateGroupInfoUtil.getInstance().syncGroupInfo(systemMsg)
                true
            }
            507 -> {//【群管理】 - 群解散
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                DissolveGroupUtil.instance.handleDissolveGroup(msg, systemMsg, msg.offline)
                true
            }
            5061, 506 -> {//【群管理】- 成员主动退出群聊/被踢出 通知内容：“您已退出群聊”
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                LeaveGroupUtil.instance.handleLeaveGroup(msg, systemMsg)
                true
            }

            509 -> {//群转让
                systemMsg = getSystemMsg<GroupTable>(json, object : TypeToken<ImSendMessage<GroupTable>>() {}.type)
                TransferGroupUtil.getInstance().onTransferGroup(msg, systemMsg, msg.offline)
                true
            }
            // All eight property reminder types share one handler, which receives the content type
            // to tell them apart.
            913,
            924,
            926,
            939,
            940,
            916,
            917,
            918
                 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                PropertyRemindUtils.instance.handleRemindMsg(msg, systemMsg, contentType)
                true
            }

            933 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                PropertyRemindUtils.instance.handleNoticeMsg(msg, systemMsg, contentType)
                true
            }

            929 -> {
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                // Only the reminder time is saved; a message with no operationId is saved under 0.
                PropertyRemindUtils.instance.saveRemindTime(contentType, systemMsg?.operationId ?: 0L, msg.ukTime)
                true
            }
            1101 -> {
                systemMsg = getSystemMsg<CheckInRecordContent>(json, object : TypeToken<ImSendMessage<CheckInRecordContent>>() {}.type)
                // The check-in content is serialized back to JSON and stored with the reminder; a
                // null content is passed on as null.
                PropertyRemindUtils.instance.saveRemindContent(contentType, systemMsg?.operationId ?: 0L, msg.ukTime,
                    systemMsg?.content?.toJson())
                true
            }

            932 -> {//设备人脸更新
                dLog2("sgl", "设备人脸更新")
                systemMsg = getSystemMsg<DeviceUpdateFaceContent>(json, object : TypeToken<ImSendMessage<DeviceUpdateFaceContent>>() {}.type)
                // The face-update fields are copied into the event, and a missing userId becomes
                // 0.
                EventBus.getDefault().post(
                    DeviceUpdateFaceEvent(
                        systemMsg.content?.entranceGuardId,
                        systemMsg.content?.status,
                        systemMsg.content?.type,
                        systemMsg.content?.userId ?: 0L
                    )
                )
                true
            }

            //设备
            945  -> {
                //设备
                doMonitorMsg(msg, contentType, json)
                true
            }
            8017 -> {
                doMonitorMsg(msg, contentType, json)
                true
            }
            8018 -> {
                doMonitorMsg(msg, contentType, json)
                true
            }

            950 ->{
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                // The raw parsed content is posted as is, so the class that Gson produced for it
                // decides which subscribers receive it.
                EventBus.getDefault().post(systemMsg.content)
                true
            }
            952 ->{
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                EventBus.getDefault().post(systemMsg.content)
                true
            }
            953,
            954 ->
            {
                // The content is read as a list and posted as UpdateChargePortListEvent; the
                // boolean is true for 953 and false for 954. A null list posts nothing.
                systemMsg = getSystemMsg<ArrayList<Any>>(json, object : TypeToken<ImSendMessage<ArrayList<Any>>>() {}.type)
                var content  = systemMsg?.content
                if(content == null) return true

                EventBus.getDefault().post(content?.let  {
                    UpdateChargePortListEvent(it,contentType == 953)
                })
                true
            }
            955 ->
            {
                systemMsg = getSystemMsg<WriteChargeCardEntity>(json, object : TypeToken<ImSendMessage<WriteChargeCardEntity>>() {}.type)
                val content = systemMsg?.content
                if(content == null) return true
                EventBus.getDefault().post(content)
                true
            }
            //智能设备快捷开关
            1103  ->
            {
                // The packet is parsed only if some subscriber is registered for LightSwitchEvent;
                // otherwise it is dropped and still counted as handled.
                if(EventBus.getDefault().hasSubscriberForEvent(LightSwitchEvent::class.java)){
                    systemMsg = getSystemMsg<LightSwitchEvent>(json, object : TypeToken<ImSendMessage<LightSwitchEvent>>() {}.type)
                    systemMsg.content?.run { EventBus.getDefault().post(this) }
                    true
                }else {
                    true
                }


            }
            //智能设备升级
            1104  ->
            {
                systemMsg = getSystemMsg<DeviceUpgradeEntity>(json, object : TypeToken<ImSendMessage<DeviceUpgradeEntity>>() {}.type)
                val upgradeEntity = systemMsg?.content
                if(upgradeEntity == null) return true
                // The upgrade entity is always posted once it is present, but the success toast
                // appears only when its status is 0.
                EventBus.getDefault().post(upgradeEntity)

                if(upgradeEntity.status == 0)
                {
                    ToastUtils.success(R.string.device_update_success)
                }

                true
            }

            1105 -> {
                systemMsg = getSystemMsg<UserTimeList>(json, object : TypeToken<ImSendMessage<UserTimeList>>() {}.type)
                val userTimeList = systemMsg.content
                if (userTimeList != null) {
                    // The focus list is wrapped in UserFocusEvent and posted, and the packet is
                    // logged whether or not the content was present.
                    EventBus.getDefault().post(UserFocusEvent(userTimeList))
                }
                dLog2("NetworkModule", "contentType:$contentType,myUserId:${App.getInstance().getUserInfo.id}========json:$json")
                true
            }

            1106 -> {
                systemMsg = getSystemMsg<UserTickOut>(json, object : TypeToken<ImSendMessage<UserTickOut>>() {}.type)
                val userTickOut = systemMsg.content
                if (userTickOut != null) {
                    // The kick-out details are wrapped in UserKickOutEvent, which differs from
                    // type 11 above, where this handler itself logs the account out.
                    EventBus.getDefault().post(UserKickOutEvent(userTickOut))
                }
                dLog2("NetworkModule", "contentType:$contentType,myUserId:${App.getInstance().getUserInfo.id}========json:$json")
                true
            }
            else -> {
                // Unknown types are reported with code 10000 and the full JSON, then treated as
                // handled.
                App.getInstance().reportError(Throwable("未知消息类型，无法处理,contentType==>$contentType  msg==> $json"), null, 10000)
                true
            }
        }


    }

    /**
     * Applies a remark change only to entries already in the alert config's remark list that match
     * on userId, type and groupId. It updates each match locally and then saves and syncs. With no
     * match, or no config or list, nothing changes and no new entry is added.
     */
    private fun setOtherRemark(json: String) {
        val systemMsg = getSystemMsg<OtherRemarkEntity>(json, object : TypeToken<ImSendMessage<OtherRemarkEntity>>() {}.type)
        systemMsg.content?.let { entity ->
            //修改本地
            MsgLogUtils.instance().getAlertConfig()?.run {
                this.remarkList?.forEach {
                    if (it.userId == entity.userId && it.type == entity.type && it.groupId == entity.groupId) {
                        it.remark = entity.remark
                        MsgLogUtils.instance().updateRemarkLocally(entity)
                        MsgLogUtils.instance().saveAndSync()
                    }
                }
            }
        }
    }

    /**
     * Handles the monitor types: 945 reacts to a device being added, 8017 forwards a room SDP as a
     * Pair event, and 8018 hands an SDP update to the monitor util. All three do nothing for
     * offline packets.
     */
    private fun doMonitorMsg(msg: Packet, contentType: Int?, json: String) {
        dLog2(
            YhMessageManager.TAG,
            "contentType:$contentType,myUserId:${App.getInstance().getUserInfo.id}========json:$json"
        )
        var systemMsg: ImSendMessage<*>? = null
        when (contentType) {
            // Offline 945 packets do nothing at all: no navigation, no RefreshEvent and no toast.
            945 -> {
                //设备 【设备添加成功】 如果用户正处在【监控屏列表】界面
                if (!msg.offline) {
                    // Navigation happens only when a pending device id exists and the monitor list
                    // page is open. The app is restarted to that device, and then the equipment
                    // list is started from the top activity with 0, 0 and the id.
                    DeviceAddHolder.deviceId?.let {
                        val appManager = AppManager.instance()
                        if(appManager.isActivityOfClassOpen(MonitorRlvPageActivity::class.java)) {
                            AppRestarter.restartAppTo(it)
                            //跳转到 添加的 设备房间
                            val topActivity = appManager.topActivity
                            topActivity?.run {
                                WatchEquipListActivity.startActivity(
                                    this,
                                    0,
                                    0,
                                    it
                                )
                            }
                        }
                    }
                    // The RefreshEvent and the success toast follow for every online 945 packet,
                    // even when no device id was pending.
                    EventBus.getDefault().post(RefreshEvent())
                    //添加成功
                    ToastUtils.success(R.string.add_device_success_tip)
                }
            }
            8017 -> {
                if (msg.offline) {
                    return
                }
                systemMsg = getSystemMsg<MonitorRoomSdpP2PIMDto>(json, object : TypeToken<ImSendMessage<MonitorRoomSdpP2PIMDto>>() {}.type)
                // A null groupId or sdp becomes empty, so the Pair is posted only when both are
                // present and non-empty. For example, groupId "g" with a null sdp posts nothing.
                var groupId: CharSequence? = systemMsg.content?.groupId
                if (groupId == null) {
                    groupId = ""
                }
                var sdp: CharSequence? = systemMsg.content?.sdp
                if (sdp == null) {
                    sdp = ""
                }
                if (groupId.isNotEmpty() && sdp.isNotEmpty()) {
                    //groupId, json
                    val senderIdUsdSdp = Pair(groupId.toString(), systemMsg.content?.toJson())
                    EventBus.getDefault().post(senderIdUsdSdp)
                }
            }

            8018 -> {
                if (msg.offline) {
                    return
                }
                systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                // The whole parsed message is logged before it is passed to the monitor SDP
                // handler.
                log2("IM消息", "8018 用户更新SDP:" + systemMsg.toJson())
                WebRtcParticipantMonitorUpdateSdpUtil.instance.handle(systemMsg)
            }
        }
    }

    /**
     * 视频通话
     */
    private fun webrtcHandler(msg: Packet, contentType: Int, json: String, offline: Boolean) {
        // Each branch parses the JSON itself and passes the packet's offline flag along, apart
        // from 8006.
        dLog2("msg", "contentType:$contentType, json:$json")
        // 8011 is dispatched before the when and returns, so the when never sees it.
        if (contentType == 8011) {
            val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
            WebRtcParticipantP2PUtil.getInstance().handleSdpP2P(systemMsg, offline)
            return
        }
        when (contentType) {
            515 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatInviteUtil.getInstance().onInviteMessage(msg, systemMsg, offline)
            }
            516 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatUpdateUtil.getInstance().handleJoin(systemMsg, offline)
            }
            517 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatPersonExitUtil.getInstance().handlePersonExitMessage(msg, systemMsg, offline)
            }
            518 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatExitUtil.instance.onPersonExit(msg, systemMsg, offline)
            }
            519 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatOwnerExitUtil.getInstance().handleOwnerExit(msg, systemMsg, offline)
            }
            520 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatGroupInviteUtil.getInstance().handleGroupInvite(msg, systemMsg, offline)
            }
            521 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatGroupExitUtil.instance.onGroupExit(systemMsg, offline)
            }
            528 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatUpdateBriefGroupConfigUtil.getInstance().handleUpdateBriefGroupConfig(msg, systemMsg, offline)
            }
            529 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatRaiseHandUtil.getInstance().handleRaiseHand(msg, systemMsg, offline)
            }
            530 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatMemberConfigUpdateUtil.getInstance().updateMemberConfig(msg, systemMsg, offline)
            }
            531 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                VideoChatAgreeRaiseHandUtil.instance.handleAgreeRaiseHand(msg, systemMsg, offline)
            }

            // Types 8004 to 8007 go to the participant helpers and pass no packet, only the parsed
            // message.
            8004 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                WebRtcParticipantPublishMediaUtil.getInstance().onUserJoin(systemMsg, offline)
            }
            8005 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                WebRtcParticipantStatusUtil.getInstance().onUserStatusChanged(systemMsg, offline)
            }
            8006 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                // The subscribe-track handler receives no offline flag, so it is called for online
                // and offline packets alike.
                WebRtcSubscribeTrackUtil.getInstance().onSubscribeTrack(systemMsg)
            }
            8007 -> {
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                log2("IM消息", "8007 用户更新SDP:" + systemMsg.toJson())
                WebRtcParticipantUpdateSdpUtil.getInstance().onCandidatesReceived(systemMsg, offline)
            }
            else -> {
            }
        }
    }

    //======================================内部线处理=====================================
    private fun internalLineHandler(msg: Packet, contentType: Int, json: String, offline: Boolean) {
        // The content type used for parsing differs per type: a generic value for 522, a list for
        // 524 and 527, and User for 526.
        when (contentType) {
            522 -> {//邀请对方加入
                val systemMsg = getSystemMsg<Any>(json, object : TypeToken<ImSendMessage<Any>>() {}.type)
                InternalLineInviteUserUtil.instance.handleInviteUserMessage(msg, systemMsg, offline)
            }
            524 -> {//用户加入
                val systemMsg = getSystemMsg<List<*>>(json, object : TypeToken<ImSendMessage<List<*>>>() {}.type)
                // Only the join handler also receives the content type.
                InternalLineUserJoinUtil.instance.handleJoinMessage(msg, systemMsg, contentType, offline)
            }
            526 -> {//创建线
                val systemMsg = getSystemMsg<User>(json, object : TypeToken<ImSendMessage<User>>() {}.type)
                CreateInternalLineUtil.instance.handleCreateLineMessage(msg, systemMsg, offline)
            }
            527 -> {
                val systemMsg = getSystemMsg<List<*>>(json, object : TypeToken<ImSendMessage<List<*>>>() {}.type)
                SetInternalLineManageUtil.instance.handleInternalLineManage(msg, systemMsg, offline)
            }
            else -> {
            }
        }
    }

}
