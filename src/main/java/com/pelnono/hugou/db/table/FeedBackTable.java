/*
 * A table of feedback unread counters, with separate integer counts for feedback and complaints,
 * keyed by an int id. All three fields start at 0, and nothing here checks a value that is set.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 意见箱反馈数据库
 */
@Table("feedBack")
public class FeedBackTable {

    /**
     * The key is assigned by the caller and defaults to 0. Unless another id is set, saves share
     * key 0.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private int Id=0;              // Id
    /**
     * The counters are plain ints with no lower bound. A setter will store a negative value if
     * given one.
     */
    private int FeedBackUnReadNum=0;          //意见反馈未读数
    private int ComplaintUnReadNum=0;         //投诉反馈未读数

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getFeedBackUnReadNum() {
        return FeedBackUnReadNum;
    }

    public void setFeedBackUnReadNum(int feedBackUnReadNum) {
        FeedBackUnReadNum = feedBackUnReadNum;
    }

    public int getComplaintUnReadNum() {
        return ComplaintUnReadNum;
    }

    public void setComplaintUnReadNum(int complaintUnReadNum) {
        ComplaintUnReadNum = complaintUnReadNum;
    }
}
