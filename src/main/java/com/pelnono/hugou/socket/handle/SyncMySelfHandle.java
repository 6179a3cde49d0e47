/*
 * Handles type-12 sync frames. The body is decoded to a SystemMsgModel for its unique key,
 * receiver id and command type, and a receipt is sent. The stored server time is raised when the
 * frame's time is newer. A SyncEvent with the command type and the raw body map is then posted.
 * Null bodies are accepted, and failures return false.
 */
package com.pelnono.hugou.socket.handle;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.db.dao.UserOtherInfoDao;
import com.pelnono.hugou.db.table.UserOtherInfoTable;
import com.pelnono.hugou.model.SystemMsgModel;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SyncMySelfHandle implements IMessageHandle {

    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        if(type!= 12) {
            return false;
        }
        if(body==null){
            return true;
        }
        try {
            // The model only supplies the routing fields; subscribers receive the original map.
            SystemMsgModel model = GsonUtils.fromJson(GsonUtils.toJson(body),SystemMsgModel.class);
            NettyTcpClient.sendMsgToServer(SocketUtils.confirmation(model.getUniqueKey(),model.getRecieverId()),

                    new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) {
                            Logger.error("收到回执");
                        }
                    });

            // Without serverTime the value stays 0 and the stored time is not changed; with stored
            // 500 and frame 800, 800 is stored.
            long serverTime= 0;
            if(body.get("serverTime")!=null){
                serverTime = Long.parseLong(body.get("serverTime").toString());
            }
            UserOtherInfoTable userOtherInfoTable = UserOtherInfoDao.getInstance().query();
            if(serverTime>userOtherInfoTable.getServerTime()) {
                userOtherInfoTable.setServerTime(serverTime);
                UserOtherInfoDao.getInstance().update(userOtherInfoTable);
            }

            EventBusManagerSocket.SyncEvent event = new EventBusManagerSocket.SyncEvent();
            event.setCmdType(model.getCmdType());
            event.setData(body);
            EventBus.getDefault().post(event);
        }catch (Exception e){
            Logger.log(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }
}
