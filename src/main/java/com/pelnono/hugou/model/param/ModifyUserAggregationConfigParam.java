/*
 * Pairs an object id with an aggregation on/off flag; Lombok generates the accessors.
 */
package com.pelnono.hugou.model.param;

import lombok.Data;

/**
 * 修改用户聚合设置
 */
@Data
public class ModifyUserAggregationConfigParam {
    private long ObjectId;
    private boolean Aggregation;

}
