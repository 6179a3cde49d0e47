/*
 * Shared base for manager-account system-event handlers, adding two helpers on top of
 * BaseSystemEventHandler. setSystemMsg builds a ChatMsgTable from the incoming ImSends and hands
 * it to ChatMsgBuilder once user info for the chat partner has loaded. notice may trigger a
 * background alert and then delegates to isSetNoticeFn. That method fills the sender fields on the
 * ImSends, vibrates or plays a sound when not in a call, and shows a notification. Both helpers
 * read shared singletons (DAOs, caches, AlertManager, preferences) rather than instance state.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.ImSends;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.AlertConfigEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;
import com.pelnono.hugou.utils.AlertManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.UserInfoCache;

/**
 * Subclasses reach the event payload of type T through the inherited data field.
 */
public class BaseManagerAccountHandler<T> extends BaseSystemEventHandler<T> {

    public BaseManagerAccountHandler(GetUserInfo userInfo) {
        super(userInfo);
    }


    /**
     * 设置系统消息
     */
    protected void setSystemMsg(SystemEventHandleModel model, String message, String realMesage, int type) {

        // Server time and unique key are read before the asynchronous callback, and the callback
        // writes them into the message.
        long serverTime = model.getImSends().getServerTime();
        String uniqueKey = model.getImSends().getUniqueKey();

        long deputyId = model.getImSends().getRecieverId();
        UserRelationshipTable userRelationshipTable = UserRelationshipDao.getInstance().getCurrent();
        // Falls back to chat id 1 when no current user relationship is stored; otherwise the
        // relationship's friend id is the chat target.
        long chatId = 1;
        if (userRelationshipTable != null) {
            chatId = userRelationshipTable.getFriendId();
        }
        // A final copy is needed for the lambda, because chatId is reassigned above and so is not
        // effectively final.
        final long finalChatId = chatId;//对方聊天id

        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setRealMessage(realMesage);

        // The message is built and sent inside the loadUserInfo callback because the recipient
        // avatar and nickname come from the loaded bean; nothing is sent until that callback runs.
        UserInfoCache.getInstance().loadUserInfo(chatId, userInfoBean -> {
            //消息时间
            imRemarkModel.setSendTime(TimeManager.getInstance().currentTime());
            // Send and receive times both use the TimeManager clock at callback time, while the
            // table's own time below comes from the ImSends time.
            imRemarkModel.setReciveTime(TimeManager.getInstance().currentTime());
            ChatMsgTable ct = new ChatMsgTable();
            ct.setTime(model.getImSends().getTime());
            ct.setMessage(message);
            ct.setType(1);
            ct.setIsFire(false);
            ct.setTo(new ImSoureModel(finalChatId, userInfoBean.getAvatar(), userInfoBean.getNickName()));
            ct.setChatType(2);
            ct.setChatId(finalChatId);
            ct.setUniqueKey(uniqueKey);
            ct.setMsgType(type);
            ct.setRemark(imRemarkModel);
            ct.setDeputyId(deputyId);
            ct.setMsgStatus(2);
            ct.setServerTime(serverTime);
            ChatMsgBuilder.getInstance().send(ct, model.isOffline());
        });
    }

    /**
     * 通知中心推送
     *
     * @param chatId   对方Id
     */
    protected void notice(long chatId, ChatMsgTable chatMsgTable, ImSends imSends, int mesType) {

        // The alert config is read from preferences; a null config suppresses both the background
        // alert and the notification path.
        AlertConfigEntity alertConfigEntity = PreferenceUtils.getObject("user_data", "alertConfig", AlertConfigEntity.class);
        // A null chat message returns here, with no alert and no notification.
        if (chatMsgTable == null) return;
        // The log row for this chat, found by chat id, chat type and deputy id, supplies the
        // isDistub flag used by both checks.
        MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatMsgTable.getChatType(), chatMsgTable.getDeputyId());

        // The background alert needs the app in background, new alerts enabled, a log row present
        // and a non-null imSends; a row flagged isDistub only logs.
        if (HgApp.getInstance().isRunInBackground() &&
                alertConfigEntity != null &&
                alertConfigEntity.isNewAlert() && msgLogTable != null && imSends != null) {
            if (!msgLogTable.isDistub()) {
                AlertManager.getInstance().onBackgroundAlert();
            } else {
                Logger.log("消息勿扰");
            }
        }

        // Runs whether or not the background alert fired; isSetNoticeFn repeats the config,
        // log-row and imSends checks itself.
        isSetNoticeFn(chatId, chatMsgTable, imSends, mesType, alertConfigEntity, msgLogTable);
    }

    /**
     * Returns early, logging, when the log row is missing or flagged isDistub, when the config is
     * missing or new alerts are off, or when imSends is null.
     */
    private void isSetNoticeFn(long chatId, ChatMsgTable chatMsgTable, ImSends imSends, int mesType, AlertConfigEntity alertConfigEntity, MsgLogTable msgLogTable) {
        if (msgLogTable == null || msgLogTable.isDistub()) {
            Logger.log("消息不通知");
            return;
        }
        if (alertConfigEntity == null || !alertConfigEntity.isNewAlert() || imSends == null) {
            Logger.log("消息不通知");
            return;
        }

        ImUser imUser = new ImUser();
        imUser.setKey(chatId);
        imUser.setAvatar(UserInfoCache.getInstance().getAvatar(chatId));
        imUser.setName(UserInfoCache.getInstance().getName(chatId));
        // The caller's ImSends is changed in place: sender identity from UserInfoCache plus the
        // message's type and text, before the notification shows it.
        imSends.setFrom(imUser);
        imSends.setMsgType(String.valueOf(chatMsgTable.getMsgType()));
        imSends.setMessage(chatMsgTable.getMessage());

        Logger.log("执行通知");

        // Vibration and sound are skipped during a call, but showNotification below runs either
        // way.
        if (!AlertManager.getInstance().isInCall()) {

            //响铃
            if (alertConfigEntity.isVibrationAlert()) {
                Logger.log("执行通知:振动");
                AlertManager.getInstance().vibrate();
                // recordAlertTime follows each alert kind, so it runs twice when both vibration
                // and sound are enabled.
                AlertManager.getInstance().recordAlertTime();
            }

            if (alertConfigEntity.isVoiceAlert()) {
                Logger.log("执行通知:声音");
                AlertManager.getInstance().getRingtone().play();
                AlertManager.getInstance().recordAlertTime();
            }
        }
        AlertManager.getInstance().showNotification(imSends, mesType);
    }
}
