package com.pelnono.hugou.callback;

import com.pelnono.hugou.db.table.GroupTable;

/**
 * Called with the group once it is loaded.
 */
public interface GroupTableCallback {
    void success(GroupTable groupTable);
}
