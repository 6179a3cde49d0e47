package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * “账号授权”变更
 */
public class DeputyDelegateSystem extends BaseEventMsg<DeputyDelegateModel> {
}
