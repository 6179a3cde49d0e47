package com.pelnono.hugou.presenter.trends.db.table;

import com.litesuits.orm.db.annotation.Table;
import com.pelnono.hugou.presenter.trends.model.DiscussModel;

/**
 * A moments notice (a comment or reply from the IM socket), kept until it is read.
 */
@Table("trendsMsg")
public class TrendsMsgTable extends DiscussModel {
    private static final long serialVersionUID = 1L;

    private int isRead;
    private long serverTime;

    public TrendsMsgTable() {
    }

    public TrendsMsgTable(DiscussModel model) {
        super(model);
    }

    public int getRead() {
        return isRead;
    }

    public void setRead(int isRead) {
        this.isRead = isRead;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
