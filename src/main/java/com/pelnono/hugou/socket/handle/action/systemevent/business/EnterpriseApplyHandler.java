/*
 * Handles the enterprise-apply event with no work of its own. The inherited handling parses the
 * invite payload into data, and the method then returns true without storing or posting anything.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business;

import com.pelnono.hugou.model.SystemEventHandleModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.socket.handle.action.systemevent.business.entity.EnterpriseInvite;
import com.pelnono.hugou.socket.handle.action.systemevent.group.BaseGroupHandler;

public class EnterpriseApplyHandler extends BaseGroupHandler<EnterpriseInvite> {

    public EnterpriseApplyHandler(GetUserInfo getUserInfo) {
        super(getUserInfo);
    }

    @Override
    public boolean handle(SystemEventHandleModel model) {
        super.handle(model);
        return true;
    }
}
