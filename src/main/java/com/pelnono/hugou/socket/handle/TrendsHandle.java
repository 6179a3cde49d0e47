/*
 * Handles type-8 trends frames through the shared base path, posting a SocketTrendsEvent with
 * ImSends data.
 */
package com.pelnono.hugou.socket.handle;

import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.MsgInterceptor;
import com.pelnono.hugou.model.ImSends;

/**
 * 接收动态消息
 *
 */
public class TrendsHandle extends BaseSocketHandle<EventBusManagerSocket.SocketTrendsEvent, ImSends> {

    public TrendsHandle(MsgInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    int getType() {
        return 8;
    }

}
