package com.pelnono.hugou.callback;

import com.pelnono.hugou.db.table.GroupTable;

/**
 * Called with the group a QR code invites to (null when none was found) and the invitation code.
 */
public interface GroupCallBack {
    void groupCallBack(GroupTable groupTable, String invitationCode);
}
