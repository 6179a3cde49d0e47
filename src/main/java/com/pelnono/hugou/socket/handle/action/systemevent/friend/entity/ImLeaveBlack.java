package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 出于黑名单
 */

public class ImLeaveBlack extends BaseEventMsg<Object> {
}
