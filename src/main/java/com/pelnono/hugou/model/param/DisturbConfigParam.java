/*
 * Holds one do-not-disturb change: an operation type, a target id, a topic, an object type and a
 * receiver id. Instances come from the Lombok builder because the all-args constructor is
 * package-private; builder fields left unset stay 0 or null.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
@Setter
public class DisturbConfigParam implements Serializable {

    //设置与取消免打扰（1.设置对应群消息免打扰/2.群消息提醒对应群消息免打扰）
    private int OperationType;
    //设置或取消（群id/用户id）免打扰 type=单人会话和系统通知，该字段传空消息
    private long ObjectId;
    //操作类型为2 时候，需要上送，type 枚举值范围（sys，ar）群消息免打扰和系统消息免打扰，
    //type=单人会话和系统通知，该字段传空字符
    private String Topic;
    //type值是sys，conv，setType=1
    private int ObjectType;
    //type 用户id setType=2
    private long RecieverId;
}
