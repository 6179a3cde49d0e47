/*
 * Event wrapper whose content is an AccountTransferNoticeModel holding one message string.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class AccountTransferNoticeSystem extends BaseEventMsg<AccountTransferNoticeModel> {
}
