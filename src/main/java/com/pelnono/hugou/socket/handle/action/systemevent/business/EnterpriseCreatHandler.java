/*
 * Turns an enterprise-created event into a chat row when the enterprise owner is one of the
 * current account's deputies. It posts that row to live listeners if the event is not offline. The
 * row is built from the payload's id, name and logo, with the localized business_create text as
 * its content.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business;

import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.business.entity.EnterpriseInvite;
import com.pelnono.hugou.socket.handle.action.systemevent.group.BaseGroupHandler;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.DeputyManager;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseCreatHandler extends BaseGroupHandler<EnterpriseInvite> {

    public EnterpriseCreatHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        long id = data.getContent().getId();
        String name = data.getContent().getName();
        String logo = data.getContent().getLogo();
        long targetId = data.getContent().getOwner();
        long serverTime = model.getImSends().getServerTime();
        // Only owners recognized by DeputyManager get a row. For any other owner, the event is
        // parsed and then dropped.
        if (DeputyManager.getInstance().isDeputyOwner(data.getContent().getOwner())) {
            String contentMsg = AppContextHolder.getInstance().getContext().getString(R.string.business_create);
            // Builds the row with the enterprise id as chat id. It passes the app's current
            // chatting flag and chat id, type 5, the owner as target and the server time.
            ChatMsgTable table = ChatMsgBuilder.getInstance().build(id, name, logo, contentMsg,
                    HgApp.getInstance().isChatting(), HgApp.getInstance().getChatId(),
                    5, true, targetId, serverTime);

            if (!model.isOffline()) {
                EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
                event.setChatMsgTable(table);
                EventBus.getDefault().post(event);
            }
        }
        return true;
    }
}
