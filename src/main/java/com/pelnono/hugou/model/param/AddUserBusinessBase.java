/*
 * Colleague base record: id, user id, work status, name, start and end times, and a list of work
 * experiences. Lombok generates getters, setters, equals, hashCode and toString over all seven
 * fields.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @描述 : 同事基本信息
 */
@EqualsAndHashCode
@Getter
@Setter
@ToString
public class  AddUserBusinessBase implements Serializable {

    private long Id;
    private long UserId;
    private int WorkStatus;
    private String Name;
    private long StartTime;
    private long EndTime;
    private List<UserBusinessExperiences> UserBusinessExperiences;

}
