/*
 * Extends the business base with a position and a card config, which starts as a fresh
 * VisitCardConfig rather than null.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.hugou.model.param.AddUserBusinessBase;

import lombok.Data;

@Data
public class AddUserBusiness extends AddUserBusinessBase {

    private VisitCardConfig Config = new VisitCardConfig();
    private String Position;

}
