/*
 * Adds a MonitorHandler under message key 3 to the handler map that YhMessageManager.Companion
 * supplies; nothing is registered until init runs.
 */
package com.pelnono.socket.handler;

import com.pelnono.im.queue.YhMessageManager;
import com.pelnono.im.queue.imp.SocketHanlderInterface;
import com.pelnono.monitor.yhmonitor.MonitorHandler;

import java.util.Map;

public class COMPONET_DEVICE_SocketHandlerFactory implements SocketHanlderInterface {

    private Map handerCache = YhMessageManager.Companion.getMessageHanlderMap();

    @Override
    public void init() {
        handerCache.put(3, new MonitorHandler());
    }
}
