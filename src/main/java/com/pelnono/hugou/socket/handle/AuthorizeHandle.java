/*
 * Handles the type-1 login authorization reply. Code 403 or 409 posts a kick-out event with an
 * empty message. Code 200 requests offline messages and adds the heartbeat handler to the client
 * given at construction. Any other code is accepted without action.
 */
package com.pelnono.hugou.socket.handle;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.socket.netty.NettyTcpClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收登录授权消息
 *
 */
public class AuthorizeHandle implements IMessageHandle {

    private NettyTcpClient imsClient = null;

    public AuthorizeHandle(NettyTcpClient client) {
        imsClient = client;
    }

    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        if(type!=1) {
            return false;
        }
        try{
            // String.valueOf turns a missing code into "null", which matches no branch, so such a
            // reply still returns true.
            String code = String.valueOf(body.get("code"));
            if("403".equals(code) || "409".equals(code)){
                EventBusManagerBase.KickOutEvent kickOutEvent = new EventBusManagerBase.KickOutEvent();
                kickOutEvent.showMsg = "";
                EventBus.getDefault().post(kickOutEvent);

            }else if("200".equals(code)) {
                EventBusManagerSocket.GetImOfflineMessageEvent event = new EventBusManagerSocket.GetImOfflineMessageEvent();
                event.setUpdate(true);
                EventBus.getDefault().post(event);
                // A null client only skips the heartbeat setup; the offline-message event is still
                // posted.
                if(imsClient!=null){
                    imsClient.addHeartbeatHandler();
                }
            }
        }catch (Exception e){
            Logger.error(e.getMessage());
            return false;
        }
        return true;
    }

}
