/*
 * Adds a server id and an update time to a CareerUrdParam, with Lombok @Data generating accessors.
 * The copy constructor forwards the urd id, name, role type, avatar, position and message from a
 * non-null param.
 */
package com.pelnono.hugou.model.dto;

import com.pelnono.hugou.model.param.CareerUrdParam;

import java.io.Serializable;

import lombok.Data;

@Data
public class CareerUrdModel extends CareerUrdParam implements Serializable {

    private static final long serialVersionUID = -4301023176441375070L;
    private long Id;

    /**
     * Neither constructor sets this, so it stays null until the generated setter fills it.
     */
    private String UpdateTime;
    public CareerUrdModel() {
    }

    public CareerUrdModel(CareerUrdParam careerUrdParam, long Id) {
        super(careerUrdParam.getUrdId(),
                careerUrdParam.getName(),
                careerUrdParam.getRoleType(),
                careerUrdParam.getAvatar(),
                careerUrdParam.getPosition(),
                careerUrdParam.getMessage());
        this.Id = Id;
    }

}
