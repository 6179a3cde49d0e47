package com.pelnono.hugou.socket.handle.action.systemevent.group.entity;

/**
 * 群动态通知
 */

public class ImGroupNotice extends BaseGroupInfo<ImGroupTrendsNoticeContent> {
}
