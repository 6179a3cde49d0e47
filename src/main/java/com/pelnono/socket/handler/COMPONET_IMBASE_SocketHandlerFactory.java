/*
 * Fills the handler map from YhMessageManager.Companion with one handler instance per integer
 * message key (0, 2, 3, 5, 10, 14 and 15) when init is called.
 */
package com.pelnono.socket.handler;

import com.pelnono.im.queue.YhMessageManager;
import com.pelnono.im.queue.imp.SocketHanlderInterface;
import com.pelnono.imbase.handle.ForwardHandler;
import com.pelnono.imbase.handle.IMSystemHandler;
import com.pelnono.imbase.handle.MapShareHandle;
import com.pelnono.imbase.handle.AckHandle;
import com.pelnono.imbase.handle.GroupMsgHandle;
import com.pelnono.imbase.handle.ChatHandle;
import com.pelnono.imbase.handle.CallPenetrateHandle;

import java.util.Map;

public class COMPONET_IMBASE_SocketHandlerFactory implements SocketHanlderInterface {

    private Map handerCache = YhMessageManager.Companion.getMessageHanlderMap();

    @Override
    public void init() {
        handerCache.put(0, new AckHandle());
        handerCache.put(15, new ForwardHandler());

        handerCache.put(5, new GroupMsgHandle());
        // The device factory also puts key 3; if both factories write to one map, whichever init
        // runs later decides which handler is kept.
        handerCache.put(3, new IMSystemHandler());


        handerCache.put(10, new MapShareHandle());
        handerCache.put(2, new ChatHandle());
        handerCache.put(14, new CallPenetrateHandle());

    }
}
