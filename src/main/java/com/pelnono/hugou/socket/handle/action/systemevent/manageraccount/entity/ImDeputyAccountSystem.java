/*
 * Event wrapper whose content is a DeputyTable row itself, with no separate model class.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.manageraccount.entity;

import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

public class ImDeputyAccountSystem extends BaseEventMsg<DeputyTable> {
}
