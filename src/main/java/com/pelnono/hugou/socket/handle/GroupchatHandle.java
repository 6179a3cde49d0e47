/*
 * Handles frame type 5 through the shared base path, posting a SocketPeerEvent with ImSends data,
 * the same event type as private chat.
 */
package com.pelnono.hugou.socket.handle;

import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.MsgInterceptor;
import com.pelnono.hugou.model.ImSends;

/**
 * 处理群聊消息
 * <p>
 */
public class GroupchatHandle extends BaseSocketHandle<EventBusManagerSocket.SocketPeerEvent, ImSends> {

    public GroupchatHandle(MsgInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    int getType() {
        return 5;
    }

}
