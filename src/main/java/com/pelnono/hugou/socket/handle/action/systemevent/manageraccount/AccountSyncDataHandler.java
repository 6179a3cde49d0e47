/*
 * Turns an account data-sync event into a stored chat message. It maps the content type to a
 * message type and decides whether the message counts as the user's own and which chat it belongs
 * to. It then saves the message through ChatMsgBuilder, posts it on EventBus when not offline, and
 * raises a notice when it is not the user's own. The method returns true on every path that
 * completes.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.AccountSyncDataSystem;
import com.pelnono.hugou.utils.ChatMsgBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 同步数据消息
 */

public class AccountSyncDataHandler extends BaseManagerAccountHandler<AccountSyncDataSystem> {

    public AccountSyncDataHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel msgModel) {
        super.handle(msgModel);
        long userId = getUserInfo.getId();
        boolean isMySelf;
        long chatId = data.getOperationId();
        boolean isFalge = msgModel.isChating();
        long setOneLine = msgModel.getChatingId();
        long serverTime = msgModel.getImSends().getServerTime();
        String uniqueKey = msgModel.getImSends().getUniqueKey();
        long delegateId = msgModel.getImSends().getRecieverId();
        AccountSyncDataSystem accountSyncDataSystem = data;
        String jsonCode = accountSyncDataSystem.getContent().getCode();
        int type = accountSyncDataSystem.getContent().getType();
        int eventType;
        // Type 1 gives message type 19, type 3 gives 20, and anything else gives 0; the raw type
        // is also kept in the remark as publicType.
        if (type == 1) {
            eventType = 19;
        } else if (type == 3) {
            eventType = 20;
        } else {
            eventType = 0;
        }
        isMySelf = chatId == getUserInfo.getId();
        // The message is own only when the operator is the user and the receiver id is below 1.
        // For example, operator 42, user 42 and receiver -1 give own, and a to key of 77 moves the
        // chat to 77. The key must parse as a decimal long, or Long.parseLong throws
        // NumberFormatException.
        if (isMySelf && delegateId < 1L) {
            if (msgModel.getImSends() != null && msgModel.getImSends().getTo() != null && !TextUtils.isEmpty(msgModel.getImSends().getTo().getKey())) {
                String to = msgModel.getImSends().getTo().getKey();
                chatId = Long.parseLong(to);
            }
            isMySelf = true;
        } else {
            isMySelf = false;
        }
        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setPublicType(type);
        ChatMsgTable chatMsgTable = new ChatMsgTable();
        chatMsgTable.setTo(new ImSoureModel());
        // The sender is the receiver id unless that id is exactly -1, in which case it is the user
        // id; a receiver of 0 passes the own check above yet still becomes the sender here.
        chatMsgTable.setFrom(new ImSoureModel(delegateId != -1 ? delegateId : userId, "", ""));
        chatMsgTable.setChatId(chatId);
        chatMsgTable.setUniqueKey(uniqueKey);
        chatMsgTable.setTime(msgModel.getImSends().getTime());
        chatMsgTable.setMessage(jsonCode);
        chatMsgTable.setMsgType(eventType);
        chatMsgTable.setIsFire(false);
        chatMsgTable.setRemark(imRemarkModel);
        chatMsgTable.setChatType(2);
        // Own messages get type 2 and all others get type 1; chat type 2 and status 2 are fixed
        // for every sync message.
        chatMsgTable.setType(isMySelf ? 2 : 1);
        chatMsgTable.setMsgStatus(2);
        chatMsgTable.setDeputyId(delegateId);
        chatMsgTable.setServerTime(serverTime);

        ChatMsgBuilder.getInstance().saveChatMsg(chatId, isFalge, setOneLine, chatMsgTable);

        // Offline replays are stored but not posted as a ChatEvent; only messages that are not own
        // raise a notice, which carries the mapped event type.
        if (!msgModel.isOffline()) {
            EventBusManager.ChatEvent chat = new EventBusManager.ChatEvent();
            chat.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(chat);
        }
        if (!isMySelf) {
            notice(chatId, chatMsgTable, msgModel.getImSends(), eventType);
        }
        return true;
    }
}
