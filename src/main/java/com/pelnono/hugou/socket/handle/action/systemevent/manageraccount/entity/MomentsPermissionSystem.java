/*
 * Event wrapper whose content is an AccountDelegateParam directly, not a MomentsPermissionModel.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.model.param.AccountDelegateParam;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class MomentsPermissionSystem extends BaseEventMsg<AccountDelegateParam> {
}
