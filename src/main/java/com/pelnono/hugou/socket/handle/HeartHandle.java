/*
 * Claims type-4 heartbeat frames and does nothing else, so they reach no other handler.
 */
package com.pelnono.hugou.socket.handle;

import java.util.Map;

/**
 * 接收心跳,忽略
 *
 */
public class HeartHandle implements IMessageHandle {

    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        if (type != 4) {
            return false;
        }
        return true;
    }

}
