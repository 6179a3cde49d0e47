package com.pelnono.hugou.utils;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * Makes and stores the messages that the socket handlers write into a chat: the system tips
 * (group changes, account delegation, friend requests) and the messages they have already
 * filled in. Each stored message also refreshes the chat's conversation row, whose unread count
 * goes up unless the chat is the one open on screen.
 */
public class ChatMsgBuilder {
    /** The message kind of a system tip line. */
    public static final int MSG_TYPE_TIP = 101;
    private static final int TYPE_SYSTEM = 0;
    private static final int STATE_SENT = 2;
    private static final ChatMsgBuilder INSTANCE = new ChatMsgBuilder();

    public static ChatMsgBuilder getInstance() {
        return INSTANCE;
    }

    /** A tip in the chat, received by the account userId, stored and returned. */
    public ChatMsgTable build(long chatId, long time, String name, String avatar, String message, boolean chatting,
                              long chattingId, int chatType, long userId, long serverTime) {
        return build(chatId, time, name, avatar, message, chatting, chattingId, chatType, null, null, userId, serverTime);
    }

    /** The same with the raw remark the tip was made from and the key of the event it tells of. */
    public ChatMsgTable build(long chatId, long time, String name, String avatar, String message, boolean chatting,
                              long chattingId, int chatType, String systemRemark, String uniqueKey, long userId,
                              long serverTime) {
        ChatMsgTable table = create(chatId, chatType, name, avatar, time, message, TYPE_SYSTEM, serverTime);
        table.setSystemRemark(systemRemark);
        if (uniqueKey != null) {
            table.setUniqueKey(uniqueKey);
        }
        table.setDeputyId(deputyOf(userId));
        saveChatMsg(chatId, chatting, chattingId, table);
        return table;
    }

    /** A tip stamped now (the enterprise events). */
    public ChatMsgTable build(long chatId, String name, String avatar, String message, boolean chatting,
                              long chattingId, int chatType, boolean mine, long userId, long serverTime) {
        return build(chatId, System.currentTimeMillis(), name, avatar, message, chatting, chattingId, chatType,
                userId, serverTime);
    }

    /** A tip stamped now, with its raw remark and event key (group silence changes). */
    public ChatMsgTable build(long chatId, String name, String avatar, String message, boolean chatting,
                              long chattingId, int chatType, String systemRemark, String uniqueKey, long serverTime,
                              long userId) {
        return build(chatId, System.currentTimeMillis(), name, avatar, message, chatting, chattingId, chatType,
                systemRemark, uniqueKey, userId, serverTime);
    }

    /** A line of the given direction (0 system, 1 received, 2 sent) in the main account's chat. */
    public ChatMsgTable build(long chatId, String name, String avatar, long time, String message, boolean chatting,
                              long chattingId, int chatType, int type, long serverTime) {
        ChatMsgTable table = create(chatId, chatType, name, avatar, time, message, type, serverTime);
        saveChatMsg(chatId, chatting, chattingId, table);
        return table;
    }

    /** A tip in a group that the user has open, stamped now. */
    public ChatMsgTable buildGroupTip(long chatId, String name, String avatar, String message, boolean chatting,
                                      long chattingId, int chatType) {
        return build(chatId, name, avatar, System.currentTimeMillis(), message, chatting, chattingId, chatType,
                TYPE_SYSTEM, 0);
    }

    /**
     * A friend-request line (msgType 9, or a tip 101) under the given key, stored for the
     * receiving account and shown at once when it came live.
     */
    public ChatMsgTable saveTipMessage(String avatar, String name, int chatType, long chatId, String uniqueKey,
                                       long time, String message, int type, int msgType, long receiverId, long goalId,
                                       boolean offline) {
        ChatMsgTable table = create(chatId, chatType, name, avatar, time, message, type, goalId);
        table.setUniqueKey(uniqueKey);
        table.setMsgType(msgType);
        table.setDeputyId(deputyOf(receiverId));
        send(table, offline);
        return table;
    }

    /**
     * A message the user writes in a chat, keyed by the chat id and the time, stored with the
     * chat's conversation row and returned for sending. Without a sender it is the signed-in
     * user's; a deputy sender keeps it under that deputy.
     */
    public ChatMsgTable createSendMsg(long chatId, int chatType, int type, int msgType, String message, boolean fire,
                                      boolean atPrivate, int msgStatus, ImSoureModel to, ImRemarkModel remark,
                                      ImSoureModel from) {
        long now = TimeManager.getInstance().currentTime();
        ChatMsgTable table = new ChatMsgTable();
        table.setChatId(chatId);
        table.setChatType(chatType);
        table.setType(type);
        table.setMsgType(msgType);
        table.setMessage(message);
        table.setIsFire(fire);
        table.setAtPrivate(atPrivate);
        table.setMsgStatus(msgStatus);
        table.setTo(to);
        table.setRemark(remark);
        table.setTime(now);
        table.setUniqueKey(chatId + String.valueOf(now));
        if (from != null) {
            table.setFrom(from);
            table.setDeputyId(deputyOf(from.getKey()));
        }
        ChatMsgDao.getInstance().save(table, true);
        return table;
    }

    /**
     * A system row to show in the open chat, built from a received message and its system remark;
     * it is not stored.
     */
    public ChatMsgTable buildSystemMsg(long chatId, int chatType, int type, int msgType, String message, boolean fire,
                                       boolean atPrivate, int msgStatus, ImSoureModel to, ImRemarkModel remark,
                                       String systemRemark) {
        long now = TimeManager.getInstance().currentTime();
        ChatMsgTable table = new ChatMsgTable();
        table.setChatId(chatId);
        table.setChatType(chatType);
        table.setType(type);
        table.setMsgType(msgType);
        table.setMessage(message);
        table.setIsFire(fire);
        table.setAtPrivate(atPrivate);
        table.setMsgStatus(msgStatus);
        table.setTo(to);
        table.setRemark(remark);
        table.setSystemRemark(systemRemark);
        table.setTime(now);
        table.setUniqueKey(chatId + String.valueOf(now));
        return table;
    }

    /**
     * Whether the message rows have no view for the message type (text, media, voice, card, file,
     * location, share, account and cancellation types), so they show its number.
     */
    public boolean isOtherMsgType(int msgType) {
        switch (msgType) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 9: case 11: case 12: case 13:
            case 14: case 15: case 16: case 18: case 19: case 21: case 106:
                return false;
            default:
                return true;
        }
    }

    /** The same, written as the given source account when no sender is named. */
    public ChatMsgTable createSourceSendMsg(long chatId, int chatType, int type, int msgType, String message,
                                            boolean fire, boolean atPrivate, int msgStatus, ImSoureModel to,
                                            ImRemarkModel remark, ImSoureModel from, ImSoureModel source) {
        return createSendMsg(chatId, chatType, type, msgType, message, fire, atPrivate, msgStatus, to, remark,
                from != null ? from : source);
    }

    /**
     * A new signed-in account starts: the builder keeps nothing of the last one (each message reads
     * the signed-in user from PreferenceUtils), so there is nothing to set up.
     */
    public void init() {
    }

    /** Keeps the note a user wrote with a friend request on that user's relationship row. */
    public void saveRequestNote(long userId, String note) {
        UserRelationshipTable table = UserRelationshipDao.getInstance().findById(userId);
        if (table != null) {
            table.setRequestNote(note);
            UserRelationshipDao.getInstance().saveOrUpdate(table);
        }
    }

    /** Stores a filled-in message and, when it came live, shows it in the open chat. */
    public void send(ChatMsgTable table, boolean offline) {
        saveChatMsg(table.getChatId(), false, -1, table);
        if (!offline) {
            EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
            event.setChatMsgTable(table);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Stores the message and its chat's conversation row; the row's unread count goes up by one
     * unless the chat (chatId) is the one open on screen (chatting on chattingId).
     */
    public void saveChatMsg(long chatId, boolean chatting, long chattingId, ChatMsgTable table) {
        ChatMsgDao.getInstance().saveOrUpdate(table);
        MsgLogTable msgLog = DisturbManager.getInstance().createMsgLogTable(table, STATE_SENT);
        if (!(chatting && chattingId == chatId)) {
            msgLog.setNum(msgLog.getNum() + 1);
        }
        MsgLogDao.getInstance().saveOrUpdate(msgLog);
    }

    private ChatMsgTable create(long chatId, int chatType, String name, String avatar, long time, String message,
                                int type, long serverTime) {
        ChatMsgTable table = new ChatMsgTable();
        table.setChatId(chatId);
        table.setChatType(chatType);
        table.setTo(new ImSoureModel(chatId, avatar, name));
        table.setFrom(new ImSoureModel(PreferenceUtils.getUserId(), PreferenceUtils.getUserAvatar(),
                PreferenceUtils.getUserNickName()));
        table.setTime(time);
        table.setMessage(message);
        table.setMsgType(MSG_TYPE_TIP);
        table.setType(type);
        table.setMsgStatus(STATE_SENT);
        table.setServerTime(serverTime);
        table.setUniqueKey(PreferenceUtils.getUniquePrefix() + UUID.randomUUID());
        return table;
    }

    /** The deputy id under which a message for the account userId is kept: -1 for the main one. */
    private long deputyOf(long userId) {
        long mainId = PreferenceUtils.getUserId();
        return userId > 0 && DeputyManager.getInstance().isDeputy(mainId, userId) ? userId : -1;
    }
}
