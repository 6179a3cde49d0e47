/*
 * Event wrapper whose content is a CancellationModel with place, device and time.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class CancellationSystem extends BaseEventMsg<CancellationModel> {
}
