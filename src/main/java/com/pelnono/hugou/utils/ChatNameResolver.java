package com.pelnono.hugou.utils;

import com.blankj.utilcode.util.Utils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;

/**
 * Why a group can no longer be used, as the screens and the message sender tell it.
 */
public class ChatNameResolver {
    private static final ChatNameResolver INSTANCE = new ChatNameResolver();

    public static ChatNameResolver getInstance() {
        return INSTANCE;
    }

    /** By the group's enabled type: 102 dissolved, 103 the user left; otherwise it was removed. */
    public String getDisabledTip(long groupId) {
        GroupTable group = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
        int type = group == null ? 0 : group.getEnabledType();
        int text = type == 102 ? R.string.group_has_disbanded
                : type == 103 ? R.string.you_quit_group : R.string.you_have_been_removed_group;
        return Utils.getApp().getString(text);
    }
}
