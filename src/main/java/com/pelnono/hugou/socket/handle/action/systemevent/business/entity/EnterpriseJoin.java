/*
 * Enterprise event message whose payload is an EnterpriseJoinModel.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

public class EnterpriseJoin extends BaseEnterpriseInfo<EnterpriseJoinModel> {
}
