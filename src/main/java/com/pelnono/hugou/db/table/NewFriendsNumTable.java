/*
 * Stores one row per pair of requester and current user in the newfriendsnum table, keyed by a
 * DataId the caller sets.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 记录未处理好友请求的数量
 */
@Table("newfriendsnum")
public class NewFriendsNumTable {
    /**
     * With BY_MYSELF, LiteOrm never generates DataId, so each row needs a distinct value set
     * before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int DataId; //数据Id

    private long RequesterId; //请求者Id

    private long UserId; //当前用户Id

    public int getDataId() {
        return DataId;
    }

    public void setDataId(int dataId) {
        this.DataId = dataId;
    }

    public long getRequesterId() {
        return RequesterId;
    }

    public void setRequesterId(long requesterId) {
        this.RequesterId = requesterId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        this.UserId = userId;
    }
}
