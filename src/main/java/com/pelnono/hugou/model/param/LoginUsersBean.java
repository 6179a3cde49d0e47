/*
 * Pairs a numeric user id with its token string; Lombok @Data generates the accessors.
 */
package com.pelnono.hugou.model.param;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoginUsersBean implements Serializable {

    private long userId;
    private String token;

}
