/*
 * Intermediate base for enterprise handlers. It delegates parsing to the parent and adds
 * upViewByOnline, which lets subclasses push a chat row they built to live EventBus listeners.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseSystemEventHandler;

import org.greenrobot.eventbus.EventBus;

public class BaseEnterpriseHandler<T> extends BaseSystemEventHandler<T> {

    public BaseEnterpriseHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        return true;
    }

    protected void upViewByOnline(SystemEventHandleModel model, ChatMsgTable chatMsgTable) {
        // A ChatEvent carrying the row is posted on the default EventBus only when the event is
        // not marked offline. Offline events produce no post here.
        if (!model.isOffline()) {
            EventBusManager.ChatEvent event = new EventBusManager.ChatEvent();
            event.setChatMsgTable(chatMsgTable);
            EventBus.getDefault().post(event);
        }
    }

}
