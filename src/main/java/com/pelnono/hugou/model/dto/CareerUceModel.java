/*
 * Adds a server id to the expectation parameters. The copy constructor reads expected salary,
 * industry, nature, position and the three region levels from the given CareerUceParam and passes
 * them to the superclass in that order, so a non-null param is required.
 */
package com.pelnono.hugou.model.dto;

import com.pelnono.hugou.model.param.CareerUceParam;

import java.io.Serializable;

/**
 * 期望信息
 */

public class CareerUceModel extends CareerUceParam implements Serializable {
    private static final long serialVersionUID = -4301023176441375070L;
    private long Id;

    public CareerUceModel() {
    }

    public CareerUceModel(CareerUceParam careerUceParam, long Id) {
        super(careerUceParam.getExpectedSalary(),
                careerUceParam.getIndustry(),
                careerUceParam.getNature(),
                careerUceParam.getPosition(),
                careerUceParam.getProvince(),
                careerUceParam.getCity(),
                careerUceParam.getDistrict());
        this.Id = Id;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

}
