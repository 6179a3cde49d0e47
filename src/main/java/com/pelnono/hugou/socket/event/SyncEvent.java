/*
 * Applies server sync notices to the local chat store. getEvent receives a content type and the
 * raw message map, converts the map through JSON into model classes, and acts on the type. Type 2
 * clears unread counts for each listed chat, type 4 deletes a whole conversation or single
 * messages, type 8 posts a kick-out event, and type 7 only logs. getDelEvent applies the same
 * deletion rules to content that is already parsed. Both deletion paths post ChangeUnReadMsgEvent
 * so unread badges refresh, but getDelEvent skips it for offline content.
 */
package com.pelnono.hugou.socket.event;

import com.blankj.utilcode.util.GsonUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DraftDao;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.DraftTable;
import com.pelnono.hugou.model.SystemMsgModel;
import com.pelnono.hugou.model.entity.SetReadBean;
import com.pelnono.hugou.model.entity.SetReadParam;
import com.pelnono.hugou.model.entity.SystemMsgContent;
import com.pelnono.hugou.model.entity.UniqueKeyBean;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.AccountSwitcher;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SyncEvent {

    /**
     * @param contentType 消息类型
     * @throws Exception
     */
    public static void getEvent(int contentType, Map<String, Object> message) throws Exception {

        // Content types other than 2, 4, 7 and 8 fall through the switch with no effect.
        switch (contentType) {
            case 2://已读通知
                // The map is written back to JSON text and parsed into SystemMsgModel. Because the
                // raw class is used, its content is still a generic structure, so it is converted
                // again into SetReadParam below.
                SystemMsgModel<SetReadParam> systemMsgModel = GsonUtils.fromJson(GsonUtils.toJson(message), SystemMsgModel.class);
                // A null model or null content returns before the unread event is posted.
                if (systemMsgModel == null || systemMsgModel.getContent() == null) {
                    return;
                }
                SetReadParam setReadParam = GsonUtils.fromJson(GsonUtils.toJson(systemMsgModel.getContent()), SetReadParam.class);
                List<SetReadBean> setReadBeen = setReadParam.getChats();
                // A null chat list skips the clearing, but the unread event is still posted.
                if (setReadBeen != null) {
                    for (SetReadBean setReadBean : setReadBeen) {
                        //把该会话的消息全部置为已读，并把未读消息条目设置为0
                        MsgLogDao.getInstance().cleanMsgUnReadNumByIdAndDeputyId(setReadBean.getChatId(), setReadBean.getChatType(), AccountSwitcher.getInstance().getCurrentAccountId());//清空未读消息条数
                    }
                }
                //更新未读消息
                EventBusManager.ChangeUnReadMsgEvent changeUnReadMsgEvent = new EventBusManager.ChangeUnReadMsgEvent();
                EventBus.getDefault().post(changeUnReadMsgEvent);
                break;
            case 4://消息删除
                // Any parse or delete exception is logged and swallowed, so the unread event below
                // still goes out.
                try {
                    SystemMsgModel systemMsgModelDel = GsonUtils.fromJson(GsonUtils.toJson(message), SystemMsgModel.class);
                    SystemMsgContent content = GsonUtils.fromJson(GsonUtils.toJson(systemMsgModelDel.getContent()), SystemMsgContent.class);
                    int chatType = content.getChatType();
                    int delContentType = content.getContentType();
                    long delChatId = content.getChatId();
                    long deputyId = content.getRecieverId();
                    // Content type 0 deletes a whole conversation by chat id. Type 1 deletes each
                    // listed message by unique key under the current account. Any other value
                    // deletes nothing.
                    if (delContentType == 0) {
                        setDelMsgByUserIdFn(systemMsgModelDel, chatType, delChatId, deputyId);
                    } else if (delContentType == 1) {
                        List<UniqueKeyBean> uniqueKeys = content.getUniqueKeys();
                        for (UniqueKeyBean uniqueKeyBean : uniqueKeys) {
                            ChatMsgDao.getInstance().delMsgByUniqueKey(delChatId, chatType, uniqueKeyBean.getUniqueKey(), AccountSwitcher.getInstance().getCurrentAccountId());
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
                //更新未读消息
                EventBusManager.ChangeUnReadMsgEvent changeUnReadMsgEventNewMsg = new EventBusManager.ChangeUnReadMsgEvent();
                EventBus.getDefault().post(changeUnReadMsgEventNewMsg);
                break;
            case 7://企业登录
                Logger.log("企业登录");
                break;
            case 8://主账号被踢，单点登录
                EventBusManager.MainDeputyKickOut mainDeputyKickOut = new EventBusManager.MainDeputyKickOut();
                EventBus.getDefault().post(mainDeputyKickOut);
                break;

        }
    }

    /**
     * A receiver id greater than 1 that differs from the stored user id is a deputy account.
     * Everything else is the main account, whose log row is looked up with deputy id -1. Nothing
     * is deleted unless a log row is found.
     */
    private static void setDelMsgByUserIdFn(SystemMsgModel<SystemMsgContent> model, int chatType, long chatId, long deputyId) {
        if (deputyId > 1 && deputyId != PreferenceUtils.getUserId()) {//副账号
            AppInfoTable appInfoTable = new AppInfoTable();
            DeputyTable deputyTable = DeputyDao.getInstance().getDeputy(deputyId, appInfoTable.getLoginerId());
            MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, deputyId);
            if (msgLogTable != null) {
                // If the deputy still exists, has a config and is not aggregated, only this
                // conversation's log and messages are removed. Otherwise every log and message of
                // that deputy is removed.
                if (deputyTable != null && deputyTable.getConfig() != null && !deputyTable.isAggregation()) {//副账号，副账号还存在，且副账号未被聚合到主账号
                    MsgLogDao.getInstance().delete(msgLogTable);//删除缓存
                    ChatMsgDao.getInstance().delAllChatMsgByChatIdAndDeputyId(msgLogTable.getChatId(), msgLogTable.getChatType(), msgLogTable.getDeputyId());
                } else {//副账号，副账号已经不存在或者，副账号已经聚合到主账号
                    MsgLogDao.getInstance().delMsgLogAllByDeputyId(msgLogTable.getDeputyId());//删除缓存
                    ChatMsgDao.getInstance().delAllChatMsgByDeputyId(msgLogTable.getDeputyId());///删除聊天记录
                }
            }
        } else {//主账号
            MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(chatId, chatType, -1);
            if (msgLogTable != null) {
                MsgLogDao.getInstance().delete(msgLogTable);//删除缓存
                ChatMsgDao.getInstance().delAllChatMsgByChatId(msgLogTable.getChatId(), msgLogTable.getChatType(), -1);//删除聊天记录
                // For the main account the conversation's draft is also removed, looked up with
                // the model's receiver id.
                DraftTable draftTable = DraftDao.getInstance().getDraft(msgLogTable.getChatId(), msgLogTable.getChatType(), model.getRecieverId());//删除草稿箱
                if (draftTable != null) {
                    DraftDao.getInstance().delete(draftTable);
                }
            }
        }
    }

    /**
     * Uses the same deletion rules as setDelMsgByUserIdFn, but reads everything from the given
     * content, including the receiver id for the draft lookup. Exceptions propagate to the caller
     * instead of being logged.
     */
    public static void getDelEvent(SystemMsgContent content) throws Exception {

        int delContentType = content.getContentType();
        long delChatId = content.getChatId();
        long deputyId = content.getRecieverId();
        int chatType = content.getChatType();
        if (delContentType == 0) {//按照用户id删除
            if (deputyId > 1 && deputyId != PreferenceUtils.getUserId()) {//副账号
                AppInfoTable appInfoTable = new AppInfoTable();
                DeputyTable deputyTable = DeputyDao.getInstance().getDeputy(deputyId, appInfoTable.getLoginerId());
                MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(delChatId, chatType, deputyId);
                if (msgLogTable != null) {
                    if (deputyTable != null && deputyTable.getConfig() != null && !deputyTable.isAggregation()) {//副账号，副账号还存在，且副账号未被聚合到主账号
                        MsgLogDao.getInstance().delete(msgLogTable);//删除缓存
                        ChatMsgDao.getInstance().delAllChatMsgByChatIdAndDeputyId(msgLogTable.getChatId(), msgLogTable.getChatType(), msgLogTable.getDeputyId());
                    } else {//副账号，副账号已经不存在或者，副账号已经聚合到主账号
                        MsgLogDao.getInstance().delMsgLogAllByDeputyId(msgLogTable.getDeputyId());//删除缓存
                        ChatMsgDao.getInstance().delAllChatMsgByDeputyId(msgLogTable.getDeputyId());///删除聊天记录
                    }
                }
            } else {//主账号
                MsgLogTable msgLogTable = MsgLogDao.getInstance().getDataByChatIdAndChatType(delChatId, chatType, -1);
                if (msgLogTable != null) {
                    MsgLogDao.getInstance().delete(msgLogTable);//删除缓存
                    ChatMsgDao.getInstance().delAllChatMsgByChatId(msgLogTable.getChatId(), msgLogTable.getChatType(), -1);//删除聊天记录
                    DraftTable draftTable = DraftDao.getInstance().getDraft(msgLogTable.getChatId(), msgLogTable.getChatType(), content.getRecieverId());//删除草稿箱
                    if (draftTable != null) {
                        DraftDao.getInstance().delete(draftTable);
                    }
                }
            }
        } else if (delContentType == 1) {//按照消息id删除
            List<UniqueKeyBean> uniqueKeys = content.getUniqueKeys();
            for (UniqueKeyBean uniqueKeyBean : uniqueKeys) {
                ChatMsgDao.getInstance().delMsgByUniqueKey(delChatId, chatType, uniqueKeyBean.getUniqueKey(), AccountSwitcher.getInstance().getCurrentAccountId());
            }
        }
        // Only content not marked offline posts the unread refresh event.
        if (!content.isOffline()) {//离线消息批量处理结束更新
            EventBusManager.ChangeUnReadMsgEvent changeUnReadMsgEvent = new EventBusManager.ChangeUnReadMsgEvent();
            EventBus.getDefault().post(changeUnReadMsgEvent);
        }
    }

}
