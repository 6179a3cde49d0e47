package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

//账号同步数据
public class AccountSyncDataSystem extends BaseEventMsg<AccountSyncSystemModel> {
}
