/*
 * Handlers return false when the frame type is not theirs or processing failed.
 */
package com.pelnono.hugou.socket.handle;

import java.util.Map;

/**
 *  对接收到的消息进行处理
 *
 */
public interface IMessageHandle {

    boolean handle(Map<String, Object> body, byte type);
}
