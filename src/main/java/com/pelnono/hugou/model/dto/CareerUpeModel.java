/*
 * Adds a server id to a CareerUpeParam, with Lombok @Data generating accessors, and the copy
 * constructor forwards describe, end time, name, role and start time from a non-null param. The
 * generated equals and hashCode compare only Id, since callSuper defaults to false.
 */
package com.pelnono.hugou.model.dto;

import com.pelnono.hugou.model.param.CareerUpeParam;

import java.io.Serializable;

import lombok.Data;

@Data
public class CareerUpeModel extends CareerUpeParam implements Serializable {

    private static final long serialVersionUID = -4301023176441375070L;
    private long Id;

    public CareerUpeModel() {
    }

    public CareerUpeModel(CareerUpeParam careerUpeParam, long Id) {
        super(careerUpeParam.getDescribe(),
                careerUpeParam.getEndTime(),
                careerUpeParam.getPeName(),
                careerUpeParam.getRole(),
                careerUpeParam.getStartTime());
        this.Id = Id;
    }
}
