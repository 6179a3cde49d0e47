/*
 * Converts type-9 state frames into an ImState through a JSON round trip and posts it in a
 * SocketStateEvent. No receipt is sent and no server time is stored. Null bodies are accepted, and
 * conversion failures return false.
 */
package com.pelnono.hugou.socket.handle;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.model.ImState;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收状态消息
 *
 */
public class StateHandle implements IMessageHandle {

    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        if(type!= 9) {
            return false;
        }
        if(body==null){
            return true;
        }

        try {
            ImState model = GsonUtils.fromJson(GsonUtils.toJson(body),ImState.class);

            EventBusManagerSocket.SocketStateEvent event = new EventBusManagerSocket.SocketStateEvent();
            event.setImState(model);
            EventBus.getDefault().post(event);
        }catch (Exception e){
            Logger.log(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }
}
