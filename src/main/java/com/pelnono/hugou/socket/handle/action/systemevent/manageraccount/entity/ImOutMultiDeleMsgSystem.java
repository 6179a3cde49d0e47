package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 被踢出账号
 */
public class ImOutMultiDeleMsgSystem extends BaseEventMsg<Object> {
}
