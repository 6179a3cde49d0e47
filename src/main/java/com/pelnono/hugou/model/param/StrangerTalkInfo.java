/*
 * Pairs a user id with a count and a unique key string, as a row that LiteOrm can store with the
 * user id as its primary key.
 */
package com.pelnono.hugou.model.param;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class StrangerTalkInfo implements Serializable{

    /**
     * BY_MYSELF means the caller must set UserId before saving, because LiteOrm will not generate
     * it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long UserId;
    private long Count;

    private String uniqueKey;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public long getCount() {
        return Count;
    }

    public void setCount(long Count) {
        this.Count = Count;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
