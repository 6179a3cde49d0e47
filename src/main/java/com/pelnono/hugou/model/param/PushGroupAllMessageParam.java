package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Asks for a group's messages since serverTime (0: from the start), as GetMessageParam asks for
 * a user's.
 */
@NoArgsConstructor
@Data
public class PushGroupAllMessageParam implements Serializable {
    private long userId;
    private long groupId;
    private String token;
    private long serverTime;
    private int userType;

    public PushGroupAllMessageParam(long userId, long groupId, String token, long serverTime, int userType) {
        this.userId = userId;
        this.groupId = groupId;
        this.token = token;
        this.serverTime = serverTime;
        this.userType = userType;
    }
}
