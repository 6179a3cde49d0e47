/*
 * Enterprise event message whose payload is a BusinessTable record.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

import com.pelnono.hugou.presenter.business.db.table.BusinessTable;

public class EnterpriseInvite extends BaseEnterpriseInfo<BusinessTable> {
}
