/*
 * Handles type-10 map share frames. The body is converted to a MapShare, and a receipt is sent
 * with its unique key and receiver id. The stored server time is advanced only when the frame's
 * time is newer, and a MapShareEvent marked online is posted. Null bodies are accepted without
 * action, and failures are logged and return false.
 */
package com.pelnono.hugou.socket.handle;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.db.dao.UserOtherInfoDao;
import com.pelnono.hugou.db.table.UserOtherInfoTable;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MapShareHandle implements IMessageHandle {

    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        if(type!= 10) {
            return false;
        }
        if(body==null){
            return true;
        }

        try {
            MapShare share = GsonUtils.fromJson(GsonUtils.toJson(body),MapShare.class);

            // A missing uniqueKey throws here, before any time update or event; the receipt is
            // sent before either.
            NettyTcpClient.sendMsgToServer(SocketUtils.confirmation(body.get("uniqueKey").toString(),share.getRecieverId()),

                    new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) {
                            Logger.error("收到回执");
                        }
                    });

            // An absent serverTime stays 0 and cannot exceed a stored time of 0 or more, so the
            // record is left as it is.
            long serverTime= 0;

            if(body.get("serverTime")!=null){
                serverTime = Long.parseLong(body.get("serverTime").toString());
            }
            UserOtherInfoTable userOtherInfoTable = UserOtherInfoDao.getInstance().query();
            // The comparison keeps the stored time from going backward: stored 1000 and frame 900
            // leaves 1000, while frame 1200 stores 1200.
            if(serverTime>userOtherInfoTable.getServerTime()) {
                userOtherInfoTable.setServerTime(serverTime);
                UserOtherInfoDao.getInstance().update(userOtherInfoTable);
            }

            EventBusManagerSocket.MapShareEvent event = new EventBusManagerSocket.MapShareEvent();
            event.setShare(share);
            event.setOnline(true);
            EventBus.getDefault().post(event);
        }catch (Exception e){
            Logger.log(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }
}
