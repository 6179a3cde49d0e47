/*
 * Turns an invite-deputy-account system event into a stored chat message, and broadcasts it on the
 * EventBus when the event arrives live. Direction comes from comparing the event's operation id
 * with the logged-in user. A match marks the receiving side, and the chat id is then taken from
 * the envelope's To key when one is present. The message text is the key of the
 * NewMultiAccountModel content, with type 1 on the sending side and 2 on the receiving side.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import android.text.TextUtils;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.ImMadMessageSystem;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.NewMultiAccountModel;
import com.pelnono.hugou.utils.ChatMsgBuilder;

import org.greenrobot.eventbus.EventBus;

//邀请账号
public class InviteDeputyAccountHandle extends BaseManagerAccountHandler<ImMadMessageSystem> {
    public InviteDeputyAccountHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel eventModel) {
        // The base handler runs first; every read of data below comes after it.
        super.handle(eventModel);
        long userId = getUserInfo.getId();//登录者
        long chatId = data.getOperationId();
        boolean isRecive;
        // Example: logged-in id 100 and operation id 100 give isRecive true, and a To key of "200"
        // makes chat id 200. Operation id 300 keeps chat id 300 with isRecive false.
        if (chatId == getUserInfo.getId()) {
            isRecive = true;
            if (eventModel.getImSends() != null && eventModel.getImSends().getTo() != null && !TextUtils.isEmpty(eventModel.getImSends().getTo().getKey())) {
                // A To key that is not a decimal long makes parseLong throw NumberFormatException
                // out of handle.
                chatId = Long.parseLong(eventModel.getImSends().getTo().getKey());
            }
        } else {
            isRecive = false;
        }
        long chatingid = eventModel.getChatingId();

        long deputyId = eventModel.getImSends().getRecieverId();
        long reciveTime = eventModel.getImSends().getServerTime();
        String getUniqueKey = eventModel.getImSends().getUniqueKey();
        boolean isChating = eventModel.isChating();
        NewMultiAccountModel multiAccountModel = data.getContent();
        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setSendTime(reciveTime);
        // Send time is the envelope's server time; receive time is the local clock when this
        // handler runs.
        imRemarkModel.setReciveTime(System.currentTimeMillis());

        ChatMsgTable chatMsgTable = new ChatMsgTable();
        // A receiver id of -1 makes the logged-in user the sender, so receiver -1 with user 100
        // gives from 100; any other receiver id is used as is.
        chatMsgTable.setFrom(new ImSoureModel(deputyId == -1 ? userId : deputyId, "", ""));
        chatMsgTable.setTo(new ImSoureModel());
        chatMsgTable.setChatId(chatId);
        chatMsgTable.setTime(eventModel.getImSends().getTime());
        chatMsgTable.setUniqueKey(getUniqueKey);
        chatMsgTable.setMessage(multiAccountModel.getKey());
        chatMsgTable.setMsgType(14);
        chatMsgTable.setRemark(imRemarkModel);
        chatMsgTable.setChatType(2);
        chatMsgTable.setDeputyId(deputyId);
        chatMsgTable.setIsFire(false);
        chatMsgTable.setType(!isRecive ? 1 : 2);
        chatMsgTable.setMsgStatus(2);
        chatMsgTable.setServerTime(reciveTime);

        ChatMsgBuilder.getInstance().saveChatMsg(chatId, isChating, chatingid, chatMsgTable);
        // Offline events are only stored; the ChatEvent is posted only for live ones.
        if (!eventModel.isOffline()) {
            EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
            event.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(event);
        }

        return true;
    }

}
