/*
 * Adds a server id to a skill parameter; the copy constructor forwards only the label from the
 * given CareerSkillParam, so that param must be non-null.
 */
package com.pelnono.hugou.model.dto;

import com.pelnono.hugou.model.param.CareerSkillParam;

import java.io.Serializable;

public class CareerSkillModel extends CareerSkillParam implements Serializable {

    private static final long serialVersionUID = -4301023176441375070L;

    private long Id;

    public CareerSkillModel() {
    }

    public CareerSkillModel( CareerSkillParam careerSkillModelParam, long Id) {
        super(careerSkillModelParam.getLabel());
        this.Id = Id;
    }

    public long getId() {
        return Id;
    }

    public void setId(long Id) {
        this.Id = Id;
    }
}
