/*
 * Handles the cancelling of a multi-account delegation by building a tip message in the chat and
 * posting it when live, with the content id parsed as the deputy account id. When the operation id
 * belongs to another user, the tip names that user and the deputy, and a
 * CancelManageMultiTiDelegate event carries the chat id and the raw content id. When it is the
 * logged-in user, the local deputy row is disabled and set offline, and the tip goes to the chat
 * named by the envelope's To key.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.CanceManagelMessageSystem;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;

import org.greenrobot.eventbus.EventBus;

//取消多账号授权
public class RemoveMultiDelegateHandle extends BaseManagerAccountHandler<CanceManagelMessageSystem> {
    public RemoveMultiDelegateHandle(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel eventModel) {
        super.handle(eventModel);
        String tip;
        long chatId = data.getOperationId();
        ChatMsgTable table;
        String contentId = data.getContentId();
        // ContentId must be a decimal long, or parseLong throws before anything is stored.
        long deputyId = Long.parseLong(contentId);
        long serverTime = eventModel.getImSends().getServerTime();
        boolean isChating = eventModel.isChating();
        long chatingid = eventModel.getChatingId();
        // Example: logged-in user 100 with operation id 300 takes this branch and builds the tip
        // in chat 300; operation id 100 takes the else branch.
        if (chatId != getUserInfo.getId()) {
            tip = AppContextHolder.getInstance().getContext().getString(R.string.multi_remove_other, UserInfoCache.getInstance().getNickName(chatId), UserInfoCache.getInstance().getNickName(deputyId));
            // The event's own time arrives as a String and is parsed to long here, separate from
            // the envelope's server time passed last.
            table = ChatMsgBuilder.getInstance().build(chatId, "", "", Long.parseLong(data.getTime())
                    , tip, isChating, chatingid, 2, 2, serverTime);
            EventBusManager.CancelManageMultiTiDelegate event = new EventBusManager.CancelManageMultiTiDelegate();
            event.setManageChatId(chatId);
            event.setManageContentId(contentId);
            EventBus.getDefault().post(event);
        } else {
            DeputyTable deputyTable = DeputyDao.getInstance().queryById(deputyId);
            // With no stored row for the deputy, nothing is disabled, but the tip is still built.
            if (deputyTable != null) {
                deputyTable.setEnable(false);
                deputyTable.setOnline(false);
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            }
            chatId = Long.parseLong(eventModel.getImSends().getTo().getKey());
            tip = AppContextHolder.getInstance().getContext().getString(R.string.multi_remove, UserInfoCache.getInstance().getNickName(deputyId));
            table = ChatMsgBuilder.getInstance().build(chatId, "", "", Long.parseLong(data.getTime())
                    , tip, isChating, chatingid, 2, 2, serverTime);
        }
        if (!eventModel.isOffline()) {
            EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
            event.setChatMsgTable(table);
            EventBus.getDefault().post(event);
        }

        return true;
    }

}
