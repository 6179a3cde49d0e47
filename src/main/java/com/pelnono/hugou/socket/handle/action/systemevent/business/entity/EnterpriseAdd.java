/*
 * Enterprise event message whose payload is an EnterpriseAddModel.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

public class EnterpriseAdd extends BaseEnterpriseInfo<EnterpriseAddModel> {
}
