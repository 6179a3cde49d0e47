package com.pelnono.hugou.utils;

import com.pelnono.hugou.db.dao.UserOtherInfoDao;
import com.pelnono.hugou.model.param.DisturbConfigParam;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;

/**
 * Do-not-disturb: which chats and accounts the user muted (the saved DisturbConfigParam list),
 * and the conversation rows that carry that flag.
 */
public class DisturbManager {
    private static final DisturbManager INSTANCE = new DisturbManager();

    public static DisturbManager getInstance() {
        return INSTANCE;
    }

    /** The server time of the last offline messages fetched (0: none yet), kept with the user's other info. */
    public long getServerTime() {
        return UserOtherInfoDao.getInstance().query().getLastServerTime();
    }

    /** Whether the chat or account with this id is muted. */
    public boolean isDisturb(long objectId) {
        for (DisturbConfigParam config : PreferenceUtils.getDisturbConfigList()) {
            if (config.getObjectId() == objectId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The conversation row of the message's chat, showing the message with the given state; the
     * chat's stored row (its count, name and pin) is carried on when there is one.
     */
    public MsgLogTable createMsgLogTable(ChatMsgTable data, int state) {
        MsgLogTable msgLog = MsgLogDao.getInstance().getDataByChatIdAndChatType(data.getChatId(), data.getChatType(), data.getDeputyId());
        if (msgLog == null) {
            msgLog = new MsgLogTable();
            msgLog.setChatId(data.getChatId());
            msgLog.setChatType(data.getChatType());
            msgLog.setDeputyId(data.getDeputyId());
        }
        msgLog.setName(data.getName());
        msgLog.setAvatar(data.getAvatar());
        msgLog.setContent(data.getMessage());
        msgLog.setMsgType(data.getMsgType());
        msgLog.setType(data.getType());
        msgLog.setState(state);
        msgLog.setTime(data.getTime());
        msgLog.setUniqueKey(data.getUniqueKey());
        msgLog.setDistub(isDisturb(data.getChatId()));
        return msgLog;
    }
}
