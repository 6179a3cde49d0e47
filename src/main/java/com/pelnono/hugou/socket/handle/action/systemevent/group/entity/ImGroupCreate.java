package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.db.table.GroupTable;

/**
 * 群创建
 */

public class ImGroupCreate extends BaseGroupInfo<GroupTable> {
}
