package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

import com.pelnono.hugou.model.ImGroupSystemForDissolveContent;

/**
 * 群解散
 */

public class ImGroupDissolveSystem extends BaseGroupInfo<ImGroupSystemForDissolveContent> {
}
