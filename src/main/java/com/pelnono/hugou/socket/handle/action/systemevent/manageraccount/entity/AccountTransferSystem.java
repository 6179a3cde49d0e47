/*
 * Transfer event wrapper carrying a NewMultiAccountModel, the same content type as
 * ImMadMessageSystem.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class AccountTransferSystem extends BaseEventMsg<NewMultiAccountModel> {
}
