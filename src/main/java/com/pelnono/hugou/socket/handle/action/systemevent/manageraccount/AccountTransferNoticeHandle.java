/*
 * Turns an account-transfer system event into a chat message: after the base handler runs, the
 * content's message text goes to setSystemMsg with an empty real message and message type 106.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount;

import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity.AccountTransferNoticeSystem;

/**
 * 账户过户以后的通知
 */
public class AccountTransferNoticeHandle extends BaseManagerAccountHandler<AccountTransferNoticeSystem> {
    public AccountTransferNoticeHandle(GetUserInfo userInfo) {
        super(userInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        super.setSystemMsg(model,data.getContent().getMessage(),"",106);
        return true;
    }
}
