package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.Data;

/**
 * Sends a deputy account (userId) the profile edited for it, as JSON (data), with its sync type.
 */
@Data
public class SyncDataParam implements Serializable {
    private long userId;
    private String data;
    private int type;
}
