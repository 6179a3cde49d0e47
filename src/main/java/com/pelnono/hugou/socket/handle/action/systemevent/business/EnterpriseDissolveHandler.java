/*
 * Handles the enterprise-dissolve event by running the inherited group handling and then logging a
 * marker. No local rows are changed here, and the method returns true.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.business.entity.EnterpriseDissolve;
import com.pelnono.hugou.socket.handle.action.systemevent.group.BaseGroupHandler;

public class EnterpriseDissolveHandler extends BaseGroupHandler<EnterpriseDissolve> {

    public EnterpriseDissolveHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        Logger.info("IM_ENTERPRISE_DISSOLVE");
        return true;
    }
}
