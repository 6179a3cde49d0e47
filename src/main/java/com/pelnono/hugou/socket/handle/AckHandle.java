/*
 * Handles type-0 acknowledgement frames. When the body carries code 0, every stored chat row with
 * the same unique key that is not yet at status 2 is set to 2 and saved, with an update event and
 * a log refresh event posted per row. A finish event carrying the code, key and server time is
 * then posted. Parse or lookup failures are logged and return false.
 */
package com.pelnono.hugou.socket.handle;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收消息确认
 *
 */
public class AckHandle implements IMessageHandle{

    /**
     * Keys read from the acknowledgement body map.
     */
    private String CODE = "code";
    private String UNIQUEKEY = "uniqueKey";
    private String SERVERTIME = "serverTime";

    @Override
    public boolean handle(Map<String, Object> body, byte type) {
        // Only type 0 is an acknowledgement; returning false lets the caller offer the frame to
        // another handler.
        if(type!= 0) {
          return false;
        }
        try{
            if (body.get(CODE)!=null){
                int code = Integer.parseInt(body.get(CODE).toString());
                // serverTime is parsed whenever code is present, so a body with code but no
                // serverTime throws here and the frame returns false, even for code 0.
                long serverTime = Long.parseLong(body.get(SERVERTIME).toString());
                // Nonzero codes change nothing yet still return true.
                if(code==0) {
                    upDateChat(body.get(UNIQUEKEY).toString());
                    EventBusManagerSocket.SendActionFinishEvent finishEvent = new EventBusManagerSocket.SendActionFinishEvent();
                    finishEvent.setCode(code);
                    finishEvent.setMsgUniqueKey(body.get(UNIQUEKEY).toString());
                    finishEvent.setServerTime(serverTime);
                    EventBus.getDefault().post(finishEvent);
                }
            }
        }catch (Exception e){
            Logger.error(e.getMessage());
            return false;
        }
        return true;
    }


    // 将匹配 uniqueKey 的消息状态置为 2 并发送更新事件
    private void upDateChat(String uniqueKey){
        List<ChatMsgTable> list = ChatMsgDao.getInstance().getQueryByWhere(ChatMsgTable.class,"UniqueKey",uniqueKey);
        if(list!=null&&!list.isEmpty()) {
            for (ChatMsgTable temp : list) {
                // Rows already at status 2 are skipped, so a repeated acknowledgement for the same
                // key posts no further events.
                if(temp.getMsgStatus()==2){
                    continue;
                }
                temp.setMsgStatus(2);
                ChatMsgDao.getInstance().update(temp);
                EventBusManagerSocket.MsgSendActionEvent event = new EventBusManagerSocket.MsgSendActionEvent();
                event.setChatMsgTable(temp);
                EventBus.getDefault().post(event);

                EventBusManagerSocket.MsgLogUpdateEvent log = new EventBusManagerSocket.MsgLogUpdateEvent();
                EventBus.getDefault().post(log);
            }
        }
    }

}
