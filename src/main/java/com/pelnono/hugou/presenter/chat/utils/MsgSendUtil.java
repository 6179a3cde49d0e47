/*
 * Builds outgoing chat messages and routes them to the message list and the network. Public send
 * methods take chat details or contact entries and assemble a ChatMsgTable, either through
 * ChatMsgBuilder or by hand. They post an EventBus event so an open chat view can show the
 * message, then hand it to MsgSendAction for a direct send or, for file-bearing types, an upload
 * first. Group targets are first checked against the locally stored GroupTable: a disabled group,
 * a muted group or member, or a disallowed @all turns the send into a local tip or toast.
 * Forwarding to non-friends also keeps a per-user count in StrangerTalkDao that drops forwards
 * once it reaches three.
 */
package com.pelnono.hugou.presenter.chat.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.StrangerTalkDao;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.SystemMsgModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.imbase.model.param.SetVoiceStateParam;
import com.pelnono.hugou.model.param.StrangerTalkInfo;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;
import com.pelnono.base.extensions.FileExtensionKt;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.ChatNameResolver;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apart from the lazily created instance and the getUserInfo field the class keeps no state, so
 * one shared object serves every caller.
 */
public class MsgSendUtil {

    private static MsgSendUtil instance;

    /**
     * Synchronized so two threads calling at once cannot each create a separate instance.
     */
    public static synchronized MsgSendUtil getInstance() {
        if (instance == null) {
            instance = new MsgSendUtil();
        }
        return instance;
    }

    //名片分享
    public void sendBusinessCards(long chatId, String chatName, String chatAvatar, int chatType, boolean isFire,
                                  ContactEntity recommendUser) {
        //分享的用户
        ImRemarkModel remark = new ImRemarkModel();
        // The contact being recommended becomes the card's subject, while the referrer fields come
        // from the signed-in user's stored preferences.
        long userId = recommendUser.getId();
        String userName = recommendUser.getNickName();
        String userAvatar = recommendUser.getAvatar();
        //推荐人
        long recommendUserId = PreferenceUtils.getUserId();
        String recommendName = PreferenceUtils.getUserNickName();
        String recommendAvatar = PreferenceUtils.getUserAvatar();
        remark.setCardUserId(userId);
        remark.setCardNickName(userName);
        remark.setCardAvatar(userAvatar);
        remark.setCardReferrerUserId(recommendUserId);
        remark.setCardReferrerNickName(recommendName);
        remark.setCardReferrerAvatar(recommendAvatar);

        // The visible text is the localized prefix followed by the recommended contact's nickname.
        // It goes out as message type 5 through sendToImAction, so group checks run before
        // anything is posted.
        String messsage = AppContextHolder.getInstance().getContext().getString(R.string.you_recommend) + userName;
        sendToImAction(chatId, chatName, chatAvatar, chatType, 5, messsage, remark, isFire, false);

    }

    //图片分享
    public void sendImages(long chatId, String chatName, String chatAvatar, int chatType, boolean isSourcePic, List<MediaItem> list, boolean isFire, ImSoureModel imSoureModel) {

        // Each selected picture is handled on its own: an oversized one is skipped with a toast
        // and the rest still go out.
        for (MediaItem item : list) {
            String localPath;
            // isSourcePic picks the item's original path; otherwise its compressed path is used.
            if (isSourcePic) {
                localPath = item.getPath();
            } else {
                localPath = item.getCompressPath();
            }

            ImRemarkModel imRemarkModel = new ImRemarkModel();
            // The current time from TimeManager, turned into a string, becomes the file name.
            String sequence = String.valueOf(TimeManager.getInstance().currentTime());
            long size = FileExtensionKt.getFileSizeForPath(localPath);
            // The limit is 50 * 1024 * 1024 = 52,428,800 bytes; because the test is
            // greater-or-equal, a file of exactly that size is already rejected.
            if (size >= (50 * 1024 * 1024)) {
                // 图片大于50MB
                Toast.makeText(HgApp.mContext, AppContextHolder.getInstance().getContext().getText(R.string.exceed_image_max), Toast.LENGTH_SHORT).show();
                continue;
            }
            imRemarkModel.setFileName(sequence);
            imRemarkModel.setFileUrl(localPath);
            // Both URL fields start as the local path; the table then goes to uploadAction.
            imRemarkModel.setFileOldUrl(localPath);
            imRemarkModel.setFileSize(String.valueOf(size));
            imRemarkModel.setIsSelectOriginalPhoto(isSourcePic);


            // sendActionNew builds the table with the extra source model and posts it to the chat
            // view, and only after that is the table handed to uploadAction.
            ChatMsgTable sendTable = sendActionNew(chatId, chatName, chatAvatar, chatType, 4, "", imRemarkModel, isFire, false, imSoureModel);
            //发送
            MsgSendAction.getInstance().uploadAction(sendTable);

        }


    }

    //推荐好友
    public void sendRecommendInvated(List<ContactEntity> list) {
        // Builds an invite message (msgType 16, empty text) for every selected contact, using the
        // contact's id as the chat id.
        for (ContactEntity item : list) {
            ChatMsgTable sendChatMsg = new ChatMsgTable();
            long nowTime = TimeManager.getInstance().currentTime();
            String sequence = String.valueOf(nowTime);
            long chatId = item.getId();
            sendChatMsg.setMsgStatus(1);
            // The unique key concatenates the chat id and the time as strings, e.g. chat id 42 and
            // time 1000 give "421000".
            String uniqueKey = chatId + sequence;

            ImSoureModel imSoureModel = new ImSoureModel(chatId, item.getAvatar(), item.getName());
            sendChatMsg.setTo(imSoureModel);

            sendChatMsg.setChatId(chatId);
            sendChatMsg.setUniqueKey(uniqueKey);
            sendChatMsg.setTime(nowTime);

            String msg = "";
            sendChatMsg.setMessage(msg);
            sendChatMsg.setType(2);

            sendChatMsg.setMsgType(16);
            sendChatMsg.setChatType(item.getChatType());
            sendChatMsg.setIsFire(false);
            // Only group targets (chat type 5) are checked and saved here. A group missing from
            // the local table is skipped silently; a group-wide mute or a mute on the current user
            // skips it with a tip. Other chat types go straight to sending without a save in this
            // method.
            if (item.getChatType() == 5) {
                GroupTable groupTable = getGroupById(item.getId());
                if (groupTable == null) {
                    continue;
                }
                //如果群全员禁言
                if (groupTable.isKeepSilence()) {
                    //群禁言
                    ToastUtils.showTip(R.string.tip_group_dis_send_open);
                    continue;
                } else if (getMyIsKeepSilence(groupTable)) {
                    ToastUtils.showTip(R.string.tip_you_dis_send);
                    continue;
                }
                saveChatMsg(sendChatMsg, true);

            }
            // The success toast is shown once for each contact that reaches this point, just
            // before its send.
            ToastUtils.showSuccess(R.string.im_type_recommend_invated_success);
            MsgSendAction.getInstance().sendMsg(sendChatMsg);
        }
    }

    /**
     * Re-sends a stored message by type. Type 4 goes through reSendImages, and types 2, 11 and 3
     * are rebuilt and passed to uploadAction. All other types are rebuilt via sendToImAction,
     * which applies the group checks.
     */
    public void reSendMsg(ChatMsgTable message) {
        int msgType = message.getMsgType();
        if (msgType == 4) {// 图片
            reSendImages(message);
        } else if (msgType == 2 || msgType == 11 || msgType == 3) {// 需先上传文件的消息
            // A new table is built from the stored message's fields and posted to the view by
            // sendAction before the upload starts.
            ChatMsgTable sendTable = sendAction(message.getChatId(), message.getName(), message.getAvatar(),
                    message.getChatType(), msgType, message.getMessage(),
                    message.getRemark(), message.getIsFire(), message.isAtPrivate());
            MsgSendAction.getInstance().uploadAction(sendTable);
        } else {// 文本等
            sendToImAction(message.getChatId(), message.getName(), message.getAvatar(), message.getChatType(), msgType,
                    message.getMessage(), message.getRemark(), message.getIsFire(), message.isAtPrivate());
        }
    }

    /**
     * 重发图片消息，群不可用时只插入提示
     */
    private void reSendImages(ChatMsgTable message) {
        String fileUrl;
        String fileName;
        // Each getImRemark call reads the remark from the message again.
        fileUrl = ImRemarkUtils.getInstance().getImRemark(message).getFileUrl();
        fileName = ImRemarkUtils.getInstance().getImRemark(message).getFileName();
        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setFileName(TextUtils.isEmpty(fileName) ? String.valueOf(TimeManager.getInstance().currentTime()) : fileName);
        imRemarkModel.setFileUrl(fileUrl);
        imRemarkModel.setFileOldUrl(fileUrl);
        imRemarkModel.setFileSize("");


        imRemarkModel.setIsSelectOriginalPhoto(ImRemarkUtils.getInstance().getImRemark(message).getIsSelectOriginalPhoto());
        int chatType = message.getChatType();
        long chatId = message.getChatId();
        // For a group, the resend is refused when the group is missing locally or disabled; a tip
        // built from ChatNameResolver's disabled text is posted instead and nothing is uploaded.
        // Unlike setGroupMsgByError, a missing group also stops the resend here.
        if (message.getChatType() == 5) {
            //判断是否可以发
            //如果群解散
            GroupTable groupTable = getGroupById(chatId);
            if (groupTable == null || !groupTable.isEnabled()) {
                String content = ChatNameResolver.getInstance().getDisabledTip(chatId);
                //群不可用
                ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().buildGroupTip(chatId,
                        message.getName(), message.getAvatar(), content, true,
                        chatId, chatType);
                EventBusManager.UpdateChatView event = new EventBusManager.UpdateChatView();
                event.setChatMsgTable(chatMsgTable);
                EventBus.getDefault().post(event);
                return;
            }
        }
        // The message's stored remark is what gets passed on, and the upload runs after sendAction
        // has posted the new table.
        ChatMsgTable sendTable = sendAction(chatId, message.getName(), message.getAvatar(), chatType, message.getMsgType(), message.getMessage(), message.getRemark(), message.getIsFire(), message.isAtPrivate());
        MsgSendAction.getInstance().uploadAction(sendTable);
    }

    //发送消息到展示列表以及Im发送接口发送
    public void sendToImAction(long chatId, String chatName, String chatAvater, int chatType, int msgType, String msg, ImRemarkModel imRemarkModel
            , boolean isFire, boolean isAtUserIdsPrivateLetter) {
        // Only group chats (type 5) are checked; a true result means a tip was posted instead and
        // the send stops.
        if (chatType == 5) {
            if (setGroupMsgByError(chatId, chatName, chatAvater, chatType, imRemarkModel)) {
                return;
            }
        }
        //发送消息
        ChatMsgTable sendTable = sendAction(chatId, chatName, chatAvater, chatType, msgType, msg, imRemarkModel, isFire, isAtUserIdsPrivateLetter);
        MsgSendAction.getInstance().sendMsg(sendTable);
    }

    //发送消息到展示列表以及Im发送接口发送（针对已经带有source的情形）
    public void sendToImActionNew(long chatId, ImSoureModel imSoureModel, String chatName, String chatAvater, int chatType, int msgType, String msg, ImRemarkModel imRemarkModel
            , boolean isFire, boolean isAtUserIdsPrivateLetter) {

        // No chat-type check is needed here, because setGroupMsgByError returns false for anything
        // but type 5.
        if (setGroupMsgByError(chatId, chatName, chatAvater, chatType, imRemarkModel)) {
            return;
        }

        //发送消息
        ChatMsgTable sendTable = sendActionNew(chatId, chatName, chatAvater, chatType, msgType, msg, imRemarkModel, isFire, isAtUserIdsPrivateLetter, imSoureModel);
        MsgSendAction.getInstance().sendMsg(sendTable);
    }

    //群组已禁用发送、标记群成员为@所有人时，非管理员禁言不可发

    /**
     * @return true: 不允许再向下执行
     * false：允许继续向下执行
     */
    private boolean setGroupMsgByError(long chatId, String chatName, String chatAvater, int chatType, ImRemarkModel imRemarkModel) {
        // A group missing from the local table returns false, so sending goes on. For an enabled
        // group imRemarkModel is read without a null check, so callers must pass a model.
        if (chatType == 5) {
            GroupTable groupTable = getGroupById(chatId);
            if (groupTable != null) {
                ArrayList<GroupTable.GroupUser> list = groupTable.getImGroupUsers();
                boolean isBall = false;
                String content = "";
                // Disabled group: the disabled tip is posted and true stops the caller.
                if (!groupTable.isEnabled()) {
                    content = ChatNameResolver.getInstance().getDisabledTip(chatId);
                    //群不可用
                    ChatMsgTable disabledTipMsg = ChatMsgBuilder.getInstance().buildGroupTip(chatId,
                            chatName, chatAvater, content, true,
                            chatId, chatType);
                    EventBusManager.UpdateChatView disabledEvent = new EventBusManager.UpdateChatView();
                    disabledEvent.setChatMsgTable(disabledTipMsg);
                    EventBus.getDefault().post(disabledEvent);
                    return true;
                } else {
                    //判断标记@所有人是否符合
                    if (imRemarkModel.isAtAll() && groupTable.getRole() < 1) {
                        //本人不是群主、更不是管理员，不能@所有人
                        if (!isManager(list)) {
                            isBall = true;
                            content = AppContextHolder.getInstance().getContext().getString(R.string.group_at_error);
                        }
                    }
                }
                if (isBall) {
                    //插入提示消息
                    ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().buildGroupTip(chatId,
                            chatName, chatAvater, content, true,
                            chatId, chatType);
                    EventBusManager.UpdateChatView event = new EventBusManager.UpdateChatView();
                    event.setChatMsgTable(chatMsgTable);
                    EventBus.getDefault().post(event);
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Finds the signed-in user's entry in the member list and treats a role above 0 as manager; a
     * user who is not listed gets false.
     */
    private boolean isManager(ArrayList<GroupTable.GroupUser> list) {
        long myId = PreferenceUtils.getUserId();
        for (GroupTable.GroupUser account : list) {
            if (account.getUserId() == myId) {
                return account.getRole() > 0;
            }
        }
        return false;

    }

    /**
     * 发送消息公共方法，生成对象并发送事件
     */
    public ChatMsgTable sendAction(long chatId, String chatName, String chatAvater, int chatType, int msgType, String msg, ImRemarkModel imRemarkModel
            , boolean isFire, boolean isAtUserIdsPrivateLetter) {
        int msgTypeSend = msgType;

        // ChatMsgBuilder creates the table with the target as the source model. The table is
        // posted as UpdateChatView before it is returned, so the view has it before the caller
        // sends or uploads it.
        ChatMsgTable sendTable = ChatMsgBuilder.getInstance().createSendMsg(chatId, chatType, 2, msgTypeSend, msg, isFire, isAtUserIdsPrivateLetter
                , 1, new ImSoureModel(chatId, chatAvater, chatName),
                imRemarkModel, null);

        //发送更新列表事件
        EventBusManager.UpdateChatView event = new EventBusManager.UpdateChatView();
        event.setChatMsgTable(sendTable);
        EventBus.getDefault().post(event);
        return sendTable;
    }

    /**
     * 发送消息公共方法，生成对象并发送事件（针对已经统一带有source的情形）
     */
    public ChatMsgTable sendActionNew(long chatId, String chatName, String chatAvater, int chatType, int msgType, String msg, ImRemarkModel imRemarkModel
            , boolean isFire, boolean isAtUserIdsPrivateLetter, ImSoureModel imSoureModel) {
        int msgTypeSend = msgType;

        // Same as sendAction, but createSourceSendMsg also receives the caller's imSoureModel
        // alongside the target model.
        ChatMsgTable sendTable = ChatMsgBuilder.getInstance().createSourceSendMsg(chatId, chatType, 2, msgTypeSend, msg, isFire, isAtUserIdsPrivateLetter
                , 1, new ImSoureModel(chatId, chatAvater, chatName),
                imRemarkModel, null, imSoureModel);

        //发送更新列表事件
        EventBusManager.UpdateChatView event = new EventBusManager.UpdateChatView();
        event.setChatMsgTable(sendTable);
        EventBus.getDefault().post(event);

        return sendTable;
    }

    //图片分享
    public void sendImages(List<ContactEntity> list, ImRemarkModel imRemarkModel) {

        // sendAction builds and saves the table for every contact before the group checks run.
        // Only contacts that pass are posted as ChatMsgAddEvent and sent.
        for (ContactEntity item : list) {
            // The same imRemarkModel object is attached to every target's table.
            ChatMsgTable sendTable = sendAction(4, "", imRemarkModel, item, true);
            if (item.getChatType() == 5) {
                GroupTable groupTable = getGroupById(item.getId());
                if (groupTable == null) {
                    continue;
                }
                //如果群全员禁言
                if (groupTable.isKeepSilence()) {
                    //群禁言
                    ToastUtils.showTip(R.string.tip_group_dis_send_open);
                    continue;
                } else if (getMyIsKeepSilence(groupTable)) {
                    ToastUtils.showTip(R.string.tip_you_dis_send);
                    continue;
                }

            }
            //发送到展示列表
            EventBusManager.ChatMsgAddEvent event = new EventBusManager.ChatMsgAddEvent();
            event.setChatMsgTable(sendTable);
            EventBus.getDefault().post(event);

            //发送
            MsgSendAction.getInstance().sendMsg(sendTable);

        }


    }


    //名片分享
    public void sendBusinessCards(ContactEntity item, ContactEntity recommendUser) {
        //分享的用户
        ImRemarkModel remark = new ImRemarkModel();
        long userId = recommendUser.getId();
        // This variant takes the card name from getName rather than getNickName. It sends through
        // the contact-based sendAction, which saves to the database but applies no group checks
        // and posts no view event.
        String userName = recommendUser.getName();
        String userAvatar = recommendUser.getAvatar();
        //推荐人
        long recommendUserId = PreferenceUtils.getUserId();
        String recommendName = PreferenceUtils.getUserNickName();
        String recommendAvatar = PreferenceUtils.getUserAvatar();
        remark.setCardUserId(userId);
        remark.setCardNickName(userName);
        remark.setCardAvatar(userAvatar);
        remark.setCardReferrerUserId(recommendUserId);
        remark.setCardReferrerNickName(recommendName);
        remark.setCardReferrerAvatar(recommendAvatar);
        ChatMsgTable sendTable = sendAction(5, AppContextHolder.getInstance().getContext().getString(R.string.you_recommend) + userName, remark, item, true);
        MsgSendAction.getInstance().sendMsg(sendTable);

    }


    /**
     * 生成消息对象并存入数据库
     */
    public ChatMsgTable sendAction(int msgType, String msg, ImRemarkModel imRemarkModel, ContactEntity item, boolean isFire) {
        int msgTypeSend = msgType;

        // Builds the table by hand from the contact: a target model from its id, avatar and name,
        // status 1, type 2, its chat type, and a unique key of id plus current time.
        ChatMsgTable sendChatMsg = new ChatMsgTable();
        long nowTime = TimeManager.getInstance().currentTime();
        String sequence = String.valueOf(nowTime);
        long chatId = item.getId();
        sendChatMsg.setMsgStatus(1);
        String uniqueKey = chatId + sequence;
        ImSoureModel imSoureModel = new ImSoureModel(chatId, item.getAvatar(), item.getName());
        sendChatMsg.setTo(imSoureModel);
        sendChatMsg.setChatId(chatId);
        sendChatMsg.setUniqueKey(uniqueKey);
        sendChatMsg.setTime(nowTime);

        sendChatMsg.setMessage(msg);
        sendChatMsg.setType(2);

        sendChatMsg.setMsgType(msgTypeSend);
        sendChatMsg.setChatType(item.getChatType());
        // The table's own fire flag is always false; the isFire argument is only passed on to
        // ChatMsgDao.save.
        sendChatMsg.setIsFire(false);
        sendChatMsg.setRemark(imRemarkModel);
        saveChatMsg(sendChatMsg, isFire);
        return sendChatMsg;
    }

    /**
     * Returns the signed-in user's per-member mute flag; a user missing from the member list
     * counts as not muted.
     */
    public boolean getMyIsKeepSilence(GroupTable groupTable) {
        ArrayList<GroupTable.GroupUser> list = groupTable.getImGroupUsers();
        long myId = PreferenceUtils.getUserId();
        for (GroupTable.GroupUser account : list) {
            if (account.getUserId() == myId) {
                return account.isKeepSilence();
            }
        }
        return false;

    }


    /**
     * 发送消息到展示列表
     */
    private void setChatEvent(ChatMsgTable sendChatMsg, ContactEntity entity) {
        // The event is posted only while a chat screen is open on the same id and chat type.
        if (HgApp.getInstance().isChatting() && (HgApp.getInstance().getChatId() == entity.getId())
                && HgApp.getInstance().getChatType() == entity.getChatType()) {
            EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
            event.setChatMsgTable(sendChatMsg);
            EventBus.getDefault().post(event);
        }
    }


    /**
     * For each selected target, every source message is checked by intercept, stripped of @ data,
     * saved as a new table and shown if that chat is open. The messages that pass are then sent
     * together with sendMsgs.
     */
    public void forwardMsg(List<ChatMsgTable> msgList, List<ContactEntity> selectChatList) {
        int size = msgList.size();
        for (ContactEntity item : selectChatList) {
            List<ChatMsgTable> chatMsgTables = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ChatMsgTable forwardMsg = msgList.get(i);
                // A true result skips only this message for this target; the rest of the list
                // still proceeds.
                if (intercept(item, forwardMsg))
                    continue;
                ImRemarkModel remark = forwardMsg.getRemark();
                // @all, @user ids and the private-@ flag are cleared on the source message's
                // objects, so the forwarded copies carry no mentions.
                if (remark != null) {
                    remark.setAtAll(false);
                    remark.setAtUserIds("");
                }
                forwardMsg.setAtPrivate(false);
                // Only the last message of the list passes true as the save flag; e.g. with three
                // messages, indexes 0 and 1 pass false and index 2 passes true.
                ChatMsgTable sendChatMsg = sendAction(forwardMsg.getMsgType(),
                        forwardMsg.getMessage(), remark, item, i == size - 1);
                chatMsgTables.add(sendChatMsg);
                // Clears the selection mark on the source message.
                forwardMsg.setCheck(false);
                setChatEvent(sendChatMsg, item);
            }

            //发送
            MsgSendAction.getInstance().sendMsgs(chatMsgTables);
        }
    }

    /**
     * Only one-to-one chats (type 2) are checked. Returns true when the forward must be dropped:
     * the peer has blocked the user, or the peer is not a friend and the stranger count has
     * reached 3.
     */
    private boolean intercept(ContactEntity item, ChatMsgTable forwardMsg) {
        boolean isRequestArgose = false;
        if (item.getChatType() == 2) {
            long chatId = item.getId();
            String chatName = item.getName();
            String chatAvatar = item.getAvatar();

            // Blocked: a local tip (msgType 101) keyed by chat id plus time is saved, and the
            // message is dropped.
            if (RemarkManager.getInstance().isBlockedBy(chatId)) {//对方是否屏蔽我
                long time;
                String uniqueKey = chatId + String.valueOf(time = TimeManager.getInstance().currentTime());
                ChatMsgBuilder.getInstance().saveTipMessage(chatAvatar,
                        chatName, 2, chatId,
                        uniqueKey, time, HgApp.mContext.getString(R.string.whoblack_tip),
                        0, 101, -1L, 0L, false);
                return true;
            }

            if (!RemarkManager.getInstance().isFriend(chatId)) {
                // 向陌生人发送达到3条消息时提示
                StrangerTalkInfo strangerTalkInfo = StrangerTalkDao.getInstance().getQueryByColumnValue(StrangerTalkInfo.class, "UserId", chatId + "");
                // Once the stored count is 3, every further forward to that user saves the
                // not-friend tip and is dropped. The tip is also shown if that chat is open.
                if (strangerTalkInfo != null && strangerTalkInfo.getCount() >= 3) {
                    ChatMsgTable chatMsgTable = new ChatMsgTable();
                    chatMsgTable.setChatId(chatId);
                    chatMsgTable.setChatType(item.getChatType());
                    chatMsgTable.setMessage(HgApp.mContext.getString(R.string.nofriend_tip));
                    chatMsgTable.setType(0);
                    chatMsgTable.setMsgStatus(2);
                    chatMsgTable.setMsgType(101);
                    chatMsgTable.setTime(TimeManager.getInstance().currentTime());
                    chatMsgTable.setFrom(forwardMsg.getFrom());
                    sentEvent(item, chatMsgTable);
                    ChatMsgDao.getInstance().save(chatMsgTable, true);
                    return true;
                }

                // The first forward to a non-friend creates the record with count 1 and the
                // forwarded message's unique key; a count of -1 is left untouched here.
                if (strangerTalkInfo == null) {
                    strangerTalkInfo = new StrangerTalkInfo();
                    strangerTalkInfo.setUserId(chatId);
                    strangerTalkInfo.setUniqueKey(forwardMsg.getUniqueKey());
                    strangerTalkInfo.setCount(1L);
                    StrangerTalkDao.getInstance().saveOrUpdate(strangerTalkInfo);
                } else if (strangerTalkInfo.getCount() != -1) {
                    updateStrangerInfo(forwardMsg, strangerTalkInfo);
                }
            }
        }
        return isRequestArgose;
    }

    /**
     * 更新数据库
     */
    private void updateStrangerInfo(ChatMsgTable chatMsgTable, StrangerTalkInfo strangerTalkInfo) {
        // The count grows only when the forwarded message's unique key differs from the key stored
        // in the record; this method does not replace the stored key. From intercept, a second and
        // a third distinct forward take the count from 1 to 2 and then 3, and the fourth is
        // blocked.
        if (strangerTalkInfo == null) {
            strangerTalkInfo = new StrangerTalkInfo();
            strangerTalkInfo.setUserId(chatMsgTable.getChatId());
            strangerTalkInfo.setUniqueKey(chatMsgTable.getUniqueKey());
            strangerTalkInfo.setCount(1L);
            Log.e("dou", "=======1");
        } else {
            if (!chatMsgTable.getUniqueKey().equals(strangerTalkInfo.getUniqueKey())) {
                // A count of -1 restarts at 1 rather than rising to 0.
                if (strangerTalkInfo.getCount() == -1) {
                    strangerTalkInfo.setCount(1);
                } else {
                    strangerTalkInfo.setCount(strangerTalkInfo.getCount() + 1);
                }
            }
            Log.e("dou", "null====" + strangerTalkInfo.getCount());
        }
        StrangerTalkDao.getInstance().saveOrUpdate(strangerTalkInfo);
    }

    /**
     * Posts a SocketAddressEvent flagged to add the item, only when the open chat matches the
     * contact's id and chat type.
     */
    private void sentEvent(ContactEntity item, ChatMsgTable chatMsgTable) {
        boolean canSent = HgApp.getInstance().isChatting() &&
                (HgApp.getInstance().getChatId() == item.getId()) &&
                HgApp.getInstance().getChatType() == item.getChatType();
        if (canSent) {
            EventBusManager.SocketAddressEvent event = new EventBusManager.SocketAddressEvent();
            event.setChatMsgTable(chatMsgTable);
            event.setAddItem(true);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Filled by setGetUserInfo or MsgSendUtil_MembersInjector; within this class only
     * getGetUserInfo reads it.
     */
    GetUserInfo getUserInfo;

    public void setGetUserInfo(GetUserInfo getUserInfo) {
        this.getUserInfo = getUserInfo;
    }

    public GetUserInfo getGetUserInfo() {
        return getUserInfo;
    }

    /**
     * Posts the group-disabled tip for the chat without sending anything; type becomes the tip's
     * chat type.
     */
    public void sendGroupErrorMsg(int type, long chatId, String chatName, String chatAvatar) {
        String content = ChatNameResolver.getInstance().getDisabledTip(chatId);
        //群不可用
        ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().buildGroupTip(chatId,
                chatName, chatAvatar, content, true,
                chatId, type);
        EventBusManager.UpdateChatView event = new EventBusManager.UpdateChatView();
        event.setChatMsgTable(chatMsgTable);
        EventBus.getDefault().post(event);
    }


    /**
     * Same as sendGroupErrorMsg, but with the fixed disable_send_msg text.
     */
    public void sendGroupDisSendMsg(int type, long chatId, String chatName, String chatAvatar) {
        String content = HgApp.mContext.getString(R.string.disable_send_msg);
        ChatMsgTable chatMsgTable = ChatMsgBuilder.getInstance().buildGroupTip(chatId,
                chatName, chatAvatar, content, true,
                chatId, type);
        EventBusManager.UpdateChatView event = new EventBusManager.UpdateChatView();
        event.setChatMsgTable(chatMsgTable);
        EventBus.getDefault().post(event);
    }

    /**
     * Reads the group row by id; every caller here treats a null result as a missing group.
     */
    private GroupTable getGroupById(long groupId) {
        return DbManager.getInstance().getQueryById(GroupTable.class, groupId);
    }


    /**
     * 消息存入数据库
     */
    public void saveChatMsg(ChatMsgTable chatMsgTable, boolean isFire) {
        // isFire is handed unchanged to ChatMsgDao.save as its second argument.
        ChatMsgDao.getInstance().save(chatMsgTable, isFire);
    }


    /**
     * 发送语音状态通知
     */
    public void sendVoiceStateMsg(GetUserInfo getUserInfo, ChatMsgTable table) {
        // The unique key joins the user's id with the current time, the same scheme used for chat
        // messages.
        long nowTime = TimeManager.getInstance().currentTime();
        String sequence = String.valueOf(nowTime);
        String uniqueKey = getUserInfo.getId() + sequence;
        SystemMsgModel systemMsgModel = new SystemMsgModel();
        // The payload names the target chat, the message's unique key and its deputy id as
        // receiver, and goes into the content as a JSON object.
        SetVoiceStateParam param = new SetVoiceStateParam();
        param.setChatId(table.getChatId());
        param.setChatType(table.getChatType());
        param.setUniqueKey(table.getUniqueKey());
        param.setReceiverId(table.getDeputyId());
        systemMsgModel.setContent(JSONObject.toJSON(param));
        systemMsgModel.setToType(2);
        // The same map, holding the user's id and nickname, is used as both sender and recipient.
        // The message goes out as a system message with command type 9 and chat type 2.
        Map<String, Object> from = new HashMap<>();
        from.put("key", getUserInfo.getId());
        from.put("name", getUserInfo.getNickName());
        systemMsgModel.setImFrom(from);
        systemMsgModel.setImTo(from);
        systemMsgModel.setChatType(2);
        systemMsgModel.setCmdType(9);
        systemMsgModel.setUniqueKey(uniqueKey);
        // The listener runs when Netty completes the write and only logs.
        NettyTcpClient.sendMsgToServer(SocketUtils.systemMsg(systemMsgModel), new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) throws Exception {
                Logger.debug("sendSuccess");
            }
        });
    }


    public boolean isHideMsgForSet(ChatMsgTable cmt) {
        // True only for status 3 together with msgType 4, 11 or 2; a status-3 message of type 5,
        // for example, returns false.
        return cmt.getMsgStatus() == 3 &&
                (cmt.getMsgType() == 4 || cmt.getMsgType() == 11 || cmt.getMsgType() == 2);

    }
}
