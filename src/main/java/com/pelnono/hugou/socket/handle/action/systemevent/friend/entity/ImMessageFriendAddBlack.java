/*
 * Reply to adding a user to the blacklist: the base message's content is a BlackEntity holding the
 * affected user id and a notice flag.
 */
package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnono.hugou.socket.handle.action.systemevent.base.BaseEventMsg;

/**
 * Desc:添加到黑名单返回
 */

public class ImMessageFriendAddBlack extends BaseEventMsg<ImMessageFriendAddBlack.BlackEntity> {

    public class BlackEntity {
        /**
         * On read, Gson accepts either spelling of each key, for example "UserId" or "userId"; on
         * write it always uses the first, capitalised name.
         */
        @SerializedName(value = "UserId", alternate = {"userId"})
        private long userId;

        @SerializedName(value = "IsNotice", alternate = {"isNotice"})
        private boolean isNotice;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isNotice() {
            return isNotice;
        }

        public void setNotice(boolean notice) {
            isNotice = notice;
        }
    }

}
