package com.pelnono.hugou.model;

import com.pelnono.hugou.socket.handle.action.systemevent.group.entity.BaseGroupInfo;

/**
 * 踢人
 */
public class
ImGroupRemoveUserSystem extends BaseGroupInfo<ImGroupSystemForRemoveContent> {
}
