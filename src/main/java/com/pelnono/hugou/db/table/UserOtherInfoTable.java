package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The one row of IM sync state: the server time of the newest packet handled, the one before it,
 * and whether the last offline-message fetch failed.
 */
@Table("userOtherInfo")
public class UserOtherInfoTable {

    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id = 1;
    private long ServerTime;
    private long LastServerTime;
    private boolean LastOfflineIsFail;

    public long getId() { return Id; }
    public void setId(long id) { Id = id; }
    public long getServerTime() { return ServerTime; }
    public void setServerTime(long serverTime) { ServerTime = serverTime; }
    public long getLastServerTime() { return LastServerTime; }
    public void setLastServerTime(long lastServerTime) { LastServerTime = lastServerTime; }
    public boolean isLastOfflineIsFail() { return LastOfflineIsFail; }
    public void setLastOfflineIsFail(boolean lastOfflineIsFail) { LastOfflineIsFail = lastOfflineIsFail; }
}
