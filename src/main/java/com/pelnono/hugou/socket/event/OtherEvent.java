/*
 * Handles system messages by numeric type, using the offline message's content. For type 4 the
 * content becomes a SystemMsgContent flagged as offline and goes to SyncEvent's delete handling,
 * with any failure logged. For type 9 the stored chat message with the given unique key and
 * receiver is marked read. Every other type is only logged.
 */
package com.pelnono.hugou.socket.event;

import com.google.gson.Gson;
import com.yh.app_core.log.LogUtils;
import com.pelnono.hugou.model.ImOfflineMessage;
import com.pelnono.hugou.model.entity.SystemMsgContent;
import com.pelnono.imbase.model.param.SetVoiceStateParam;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

public class OtherEvent {

    /**
     * The constructor throws so the class is used only through its static method.
     */
    private OtherEvent() {
        throw new IllegalStateException("Utility class");
    }


    //其他类型系统消息处理
    public static void getEvent(int msgType, ImOfflineMessage offLineMsg) {
        Gson gson = new Gson();
        SystemMsgContent systemMsgContent;
        LogUtils.debug("收到其他类型系统消息");
        if (msgType == 4) { //删除同步
            LogUtils.debug("收到删除同步消息");
            // Serialising the content to JSON and parsing it back maps whatever object the content
            // holds onto the typed class.
            systemMsgContent = gson.fromJson(gson.toJson(offLineMsg.getMsg().getContent()), SystemMsgContent.class);
            systemMsgContent.setOffline(true);
            try {
                // Errors from the delete sync are caught and logged, so one bad delete message
                // does not stop the caller.
                SyncEvent.getDelEvent(systemMsgContent);
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        } else if (msgType == 9) { //设置语音已读
            LogUtils.debug("语音状态变更消息");
            SetVoiceStateParam setVoiceStateParam = gson.fromJson(gson.toJson(offLineMsg.getMsg().getContent()), SetVoiceStateParam.class);
            String uniqueKey = setVoiceStateParam.getUniqueKey();
            LogUtils.debug(uniqueKey);
            // A receiver id of zero or below becomes -1, the same deputy id PeerEvent stores on
            // messages that have no deputy account, so the lookup finds main-account rows.
            long deputyId = setVoiceStateParam.getReceiverId() <= 0 ? -1 : setVoiceStateParam.getReceiverId();
            ChatMsgTable chatMsgTable = ChatMsgDao.getInstance().getDataByUnquiKeyAndDeputyId(uniqueKey, deputyId);
            // If no stored message matches, the read receipt is dropped silently.
            if (chatMsgTable != null) {
                chatMsgTable.setIsRead(1);
                ChatMsgDao.getInstance().saveOrUpdate(chatMsgTable);
            }
        }
    }


}
