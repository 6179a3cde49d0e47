/*
 * Handles type-3 system notices through the shared base path, posting a SocketGroupEvent with
 * ImSends data.
 */
package com.pelnono.hugou.socket.handle;

import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.MsgInterceptor;
import com.pelnono.hugou.model.ImSends;

/**
 * 系统通知类消息
 * <p>
 */
public class SystemHandle extends BaseSocketHandle<EventBusManagerSocket.SocketGroupEvent, ImSends> {

    public SystemHandle(MsgInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    int getType() {
        return 3;
    }

}
