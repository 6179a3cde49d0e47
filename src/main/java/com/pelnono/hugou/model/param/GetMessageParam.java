/*
 * Requests messages for one user since a server time, along with a user type, a token and the
 * client's last unique key. The four-argument constructor leaves myLastUniqueKey null, which per
 * its comment asks for the newest 40 messages.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class GetMessageParam implements Serializable {
    //用户id
    private long userId;
    //上次服务处理时间，用于获取增量消息，如果为0默认获取最近30天的消息
    private long serverTime;
    //用户类型，分环信及融云，1 融云 2 环信
    private int userType;
    //融云token
    private String token;
    //客户端最后一条消息的唯一标识，如果为空默认获取最新40条消息
    private String myLastUniqueKey;

    public GetMessageParam(String token, long userId, long serverTime, int userType) {
        this.token = token;
        this.userId = userId;
        this.serverTime = serverTime;
        this.userType = userType;
    }
}
