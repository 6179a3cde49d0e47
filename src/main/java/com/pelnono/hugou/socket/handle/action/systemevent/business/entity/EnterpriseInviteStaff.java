/*
 * Enterprise event message whose payload is an EnterpriseInviteStaffContent.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

public class EnterpriseInviteStaff extends BaseEnterpriseInfo<EnterpriseInviteStaffContent> {
}
