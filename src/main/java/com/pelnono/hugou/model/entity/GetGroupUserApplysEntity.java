package com.pelnono.hugou.model.entity;

import java.util.List;

/** The server's page of requests to join a group. */
public class GetGroupUserApplysEntity {
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    /** One request: who asked, who shared the group with them, and its status. */
    public static class ListBean {
        private int Id;
        private long GroupId;
        private long UserId;
        private long ApplyUserId;
        private int Status;

        public int getId() {
            return Id;
        }

        public long getGroupId() {
            return GroupId;
        }

        public long getUserId() {
            return UserId;
        }

        public long getApplyUserId() {
            return ApplyUserId;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }
    }
}
