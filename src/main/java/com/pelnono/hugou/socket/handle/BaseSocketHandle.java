/*
 * Shared receive path for frames whose type equals the subclass's getType. Each frame updates the
 * stored server time and is dropped if this instance has already seen its unique key and receiver
 * id. Otherwise a receipt is sent to the server, and the body is converted through JSON into the
 * data type K. That data is wrapped in a new event of type T and posted only if the interceptor
 * allows it. T and K are found at runtime from the subclass's generic superclass.
 */
package com.pelnono.hugou.socket.handle;

import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.base.MsgInterceptor;
import com.pelnono.hugou.db.dao.UserOtherInfoDao;
import com.pelnono.hugou.db.table.UserOtherInfoTable;
import com.pelnono.hugou.model.UniquKey;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收数据
 * <p>
 */
public abstract class BaseSocketHandle<T extends EventBusManagerSocket.SocketBaseEvent, K> implements
        IMessageHandle {

    /**
     * Set by each subclass constructor; handle calls it for every new frame, so it must be
     * non-null before the first one arrives.
     */
    protected MsgInterceptor<T> interceptor;

    /**
     * Key and receiver-id pairs already processed by this instance; the shown code only adds to
     * it, so a pair is recognised for the handler's lifetime.
     */
    private List<UniquKey> uniqueKeyArr = new ArrayList<>();
    private Class tClass = null;
    private Class dataClass = null;

    /**
     * Walks up from the runtime class to the first superclass with concrete type arguments. For
     * PeerHandle that is BaseSocketHandle<SocketPeerEvent, ImSends>, giving tClass SocketPeerEvent
     * and dataClass ImSends. It also sets dataClass as a side effect and returns null when no
     * class is found or the no-arg constructor fails.
     */
    T newEventInstance() {
        Class clazz = getClass();
        while (clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType tye = (ParameterizedType) type;
                Type[] arrType = tye.getActualTypeArguments();

                if (arrType[0] instanceof Class) {
                    tClass = (Class) arrType[0];
                    Logger.log("tClass="+tClass.getSimpleName());
                    if(arrType.length>1&&arrType[1] instanceof Class){
                        dataClass = (Class) arrType[1];
                    }
                    break;
                }
            }
            clazz = clazz.getSuperclass();
        }
        if (tClass != null) {
            try {
                return (T) tClass.newInstance();
            } catch (Exception e) {
                Logger.error(e.getMessage());
                return null;
            }
        }
        return null;
    }

    abstract int getType();


    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        try {
            if (type != getType()) {
                return false;
            }
            // A null body counts as handled, so no other handler receives it.
            if(body==null){
                return true;
            }
            if(uniqueKeyArr==null){
                uniqueKeyArr = new ArrayList<>();
            }

            // Absent fields default to an empty key and id -1; two frames both lacking them share
            // the pair ("", -1), and the second is dropped as a duplicate.
            String uniqueKey = "";
            long id = -1;
            if(body.get("uniqueKey")!= null) {
                uniqueKey = body.get("uniqueKey").toString();
            }
            if(body.get("recieverId")!= null) {
                id = Long.parseLong(body.get("recieverId").toString());
            }
            if(body.get("serverTime")!= null) {
                long serverTime = Long.parseLong(body.get("serverTime").toString());
                // The stored server time is replaced with the frame's value without comparing it
                // to the current one.
                UserOtherInfoTable userOtherInfoTable = UserOtherInfoDao.getInstance().query();
                userOtherInfoTable.setServerTime(serverTime);
                UserOtherInfoDao.getInstance().update(userOtherInfoTable);
            }
            if (!uniqueKeyArr.isEmpty()) {
                //防止消息重复
                for (UniquKey k : uniqueKeyArr) {
                    if (uniqueKey.equals(k.getUniquKey())&&id==k.getDeputyId()) {
                        return false;
                    }
                }
            }
            // The pair is recorded before the receipt and conversion, so a frame that later fails
            // still counts as seen and a resend is dropped.
            UniquKey key = new UniquKey(uniqueKey,id);
            uniqueKeyArr.add(key);

            // The receipt goes out for every new frame, whether or not the interceptor later lets
            // the event through.
            NettyTcpClient.sendMsgToServer(SocketUtils.confirmation(uniqueKey, id),

                    new ChannelFutureListener() {
                        @Override
                        public void operationComplete(ChannelFuture future) {
                            Logger.error("收到回执");
                        }
                    });
            T event = newEventInstance();
            // Nested message objects are written back into the caller's map as a JSON string
            // before conversion.
            if(body.get("message")!= null&&!(body.get("message") instanceof String)) {
                body.put("message", GsonUtils.toJson(body.get("message")));
            }
            // dataClass is set by newEventInstance on the line above, so that call must come
            // first.
            event.setData(GsonUtils.fromJson(GsonUtils.toJson(body),dataClass));
            if(interceptor.intercept(event)) {
                EventBus.getDefault().post(event);
            }

        } catch (Exception e) {
            Logger.log(Log.getStackTraceString(e));
            return false;
        }
        return true;
    }

}
