/*
 * Handles type-2 private chat frames through the shared base path, posting a SocketPeerEvent with
 * ImSends data.
 */
package com.pelnono.hugou.socket.handle;

import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.MsgInterceptor;
import com.pelnono.hugou.model.ImSends;

/**
 * 处理私聊消息
 * <p>
 */
public class PeerHandle extends BaseSocketHandle<EventBusManagerSocket.SocketPeerEvent, ImSends> {

    public PeerHandle(MsgInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    int getType() {
        return 2;
    }

}
