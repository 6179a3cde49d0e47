/*
 * Holds three ids, a position string and start and end times as longs. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserBusinessExperiences implements Serializable {

    /**
     * Id : 0
     * UserId : 0
     * UserBusinessId : 0
     * Position : string
     * StartTime : 1544512471017
     * EndTime : 1544512471017
     */

    private int Id;
    private long UserId;
    private int UserBusinessId;
    private String Position;
    private long StartTime;
    private long EndTime;

}
