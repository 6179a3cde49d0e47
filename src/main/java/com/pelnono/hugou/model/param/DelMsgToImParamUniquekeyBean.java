/*
 * One message key entry, made of receiver id, server time and unique key, with getters and setters
 * generated by Lombok.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DelMsgToImParamUniquekeyBean implements Serializable{
    private long recieverId;
    private long serverTime;
    private String uniqueKey;
}
