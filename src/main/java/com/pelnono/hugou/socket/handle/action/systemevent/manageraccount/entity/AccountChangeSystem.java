package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 多账号入口变更
 */
public class AccountChangeSystem extends BaseEventMsg<AccountChangeContent> {
}
