package com.pelnono.hugou.utils;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.manager.FeedBackDbManager;
import com.pelnono.hugou.db.table.FeedBackTable;
import com.pelnono.hugou.model.enumconstants.ImSystemContentType;

import org.greenrobot.eventbus.EventBus;

/**
 * The main account's system notices that are no chat message: an answer to the user's feedback
 * (102) or complaint (103) adds one to that unread count, which the feedback screens show and
 * clear (FeedBackListDelegate.clearUnReadNum), and tells them.
 */
public class SystemActionUtils {
    private static final SystemActionUtils INSTANCE = new SystemActionUtils();

    public static SystemActionUtils getInstance() {
        return INSTANCE;
    }

    public void handleAction(int contentType) {
        FeedBackTable table = FeedBackDbManager.getInstance().getFeedBackTable();
        if (table == null) {
            table = new FeedBackTable();
        }
        if (contentType == ImSystemContentType.IM_SYSTEM_CODE_FEEDBACK) {
            table.setFeedBackUnReadNum(table.getFeedBackUnReadNum() + 1);
        } else if (contentType == ImSystemContentType.IM_SYSTEM_CODE_COMPLAINT) {
            table.setComplaintUnReadNum(table.getComplaintUnReadNum() + 1);
        } else {
            return;
        }
        FeedBackDbManager.getInstance().saveOrUpdate(table);
        EventBusManager.FeedBackUpdateEvent event = new EventBusManager.FeedBackUpdateEvent();
        event.setFeedBackTable(table);
        EventBus.getDefault().post(event);
    }
}
