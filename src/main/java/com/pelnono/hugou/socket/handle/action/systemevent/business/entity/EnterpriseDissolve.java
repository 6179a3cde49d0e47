/*
 * Enterprise event message with an untyped Object payload, so no content structure is declared.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.business.entity;

public class EnterpriseDissolve extends BaseEnterpriseInfo<Object> {
}
