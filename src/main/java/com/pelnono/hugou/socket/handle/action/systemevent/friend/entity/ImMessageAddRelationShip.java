package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;
import com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.content.ImMessageAddRelationShipContent;

/**
 * 添加IM消息
 */

public class ImMessageAddRelationShip extends BaseEventMsg<ImMessageAddRelationShipContent> {

}
