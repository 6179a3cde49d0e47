package com.pelnono.hugou.socket.handle.action.systemevent.friend.entity.content;

import com.pelnono.hugou.db.table.BaseUserRelation;

/**
 * The content of a friend-request event: the relationship it makes, the note sent with it, the
 * tip text, and whether the tip is shown to the sender (myShow) and to the receiver (show).
 */
public class AddFriendContent {
    private BaseUserRelation relationship;
    private String requestNote;
    private String message;
    private boolean myShow;
    private boolean show;

    public BaseUserRelation getRelationship() {
        return relationship;
    }

    public String getRequestNote() {
        return requestNote;
    }

    public String getMessage() {
        return message;
    }

    public boolean isMyShow() {
        return myShow;
    }

    public boolean isShow() {
        return show;
    }
}
