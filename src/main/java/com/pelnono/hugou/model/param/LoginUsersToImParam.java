/*
 * Wraps a content type code and a list of user id and token pairs, one LoginUsersBean each.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class LoginUsersToImParam implements Serializable {

    private int contentType;
    private ArrayList<LoginUsersBean> users;

}
