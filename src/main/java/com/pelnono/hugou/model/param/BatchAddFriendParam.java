/*
 * Groups several add-friend requests under one user id so they can be sent together; the list is
 * stored and returned as given, and the class is Serializable.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;
import java.util.List;

public class BatchAddFriendParam implements Serializable {
    private long UserId;
    private List<AddFriendParam> AddFriends;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public List<AddFriendParam> getAddFriends() {
        return AddFriends;
    }

    public void setAddFriends(List<AddFriendParam> addFriends) {
        AddFriends = addFriends;
    }
}
