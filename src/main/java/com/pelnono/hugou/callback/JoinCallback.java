package com.pelnono.hugou.callback;

import com.pelnono.hugou.db.table.GroupTable;

/**
 * Called with the group once the user joined it by its code.
 */
public interface JoinCallback {
    void callGroupBack(GroupTable group);
}
