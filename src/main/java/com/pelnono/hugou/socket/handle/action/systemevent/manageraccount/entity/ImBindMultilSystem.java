package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * 多账号绑定
 */
public class ImBindMultilSystem extends BaseEventMsg<BindMultiAccountModel> {

}
