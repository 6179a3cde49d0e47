/*
 * Stores an account-transfer event as a chat message of type 18. The message is own when the
 * operator is the logged-in user, and then the chat moves to the numeric to key when one is
 * present. A remark holds the send and receive times and the resolved chat id. After saving
 * through ChatMsgBuilder, it posts a ChatEvent when not offline, always posts UpMultiView, and
 * notifies only for messages that are not own.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.AccountTransferSystem;
import com.pelnono.hugou.utils.ChatMsgBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 复数帐号接收
 */

public class AccountTransferHandle extends BaseManagerAccountHandler<AccountTransferSystem> {


    public AccountTransferHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel msgModel) {
        super.handle(msgModel);
        long userId = getUserInfo.getId();
        boolean isMySelf;
        long chatId = data.getOperationId();
        long serverTime = msgModel.getImSends().getServerTime();
        String uniqueKey = msgModel.getImSends().getUniqueKey();
        AccountTransferSystem accountTransferSystem = data;
        String jsonCode = accountTransferSystem.getContent().getCode();
        boolean isFlage = msgModel.isChating();
        long setOneLine = msgModel.getChatingId();
        long delegateId = msgModel.getImSends().getRecieverId();
        // The receiver id plays no part here; when own and a to key is present, the chat id
        // switches to it, and the key must parse as a decimal long.
        isMySelf = chatId == getUserInfo.getId();
        if (isMySelf) {
            if (msgModel.getImSends() != null && msgModel.getImSends().getTo() != null && !TextUtils.isEmpty(msgModel.getImSends().getTo().getKey())) {
                String to = msgModel.getImSends().getTo().getKey();
                chatId = Long.parseLong(to);
            }
            isMySelf = true;
        } else {
            isMySelf = false;
        }
        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setSendTime(serverTime);
        imRemarkModel.setReciveTime(System.currentTimeMillis());
        // The delegate in the remark is the resolved chat id: own with to key 77 gives 77,
        // otherwise it stays the operator id.
        imRemarkModel.setDelegateId(chatId);
        ChatMsgTable chatMsgTable = new ChatMsgTable();
        // The sender is the receiver id unless that id is exactly -1, in which case it falls back
        // to the logged-in user id.
        chatMsgTable.setFrom(new ImSoureModel(delegateId != -1 ? delegateId : userId, "", ""));
        chatMsgTable.setTo(new ImSoureModel());
        chatMsgTable.setChatId(chatId);
        chatMsgTable.setUniqueKey(uniqueKey);
        chatMsgTable.setTime(msgModel.getImSends().getTime());
        chatMsgTable.setMessage(jsonCode);
        chatMsgTable.setMsgType(18);
        chatMsgTable.setRemark(imRemarkModel);
        chatMsgTable.setChatType(2);
        chatMsgTable.setIsFire(false);
        chatMsgTable.setType(isMySelf ? 2 : 1);
        chatMsgTable.setMsgStatus(2);
        chatMsgTable.setDeputyId(delegateId);
        chatMsgTable.setServerTime(serverTime);

        ChatMsgBuilder.getInstance().saveChatMsg(chatId, isFlage, setOneLine, chatMsgTable);

        if (!msgModel.isOffline()) {
            EventBusManager.ChatEvent chat = new EventBusManager.ChatEvent();
            chat.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(chat);
        }
        // UpMultiView is posted even for offline replays; only messages that are not own raise a
        // notice, again as type 18.
        EventBus.getDefault().post(new EventBusManager.UpMultiView());
        if (!isMySelf) {
            notice(chatId, chatMsgTable, msgModel.getImSends(), 18);
        }
        return true;
    }
}
