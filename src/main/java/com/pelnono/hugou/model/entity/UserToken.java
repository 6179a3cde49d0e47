/*
 * Wraps a list of user id and token pairs. The field starts as an empty list, but the one-argument
 * constructor stores whatever list it is given.
 */
package com.pelnono.hugou.model.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserToken {

    private List<UserTokenModel> list=new ArrayList<>();

    public UserToken() {
    }

    public UserToken(List<UserTokenModel> list) {
        this.list = list;
    }
}
