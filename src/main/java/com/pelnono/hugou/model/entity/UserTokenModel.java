/*
 * Pairs one user id with its token. The no-argument constructor leaves the token null and the id
 * 0.
 */
package com.pelnono.hugou.model.entity;

import lombok.Data;

@Data
public class UserTokenModel {

    private String token;

    private long userId;

    public UserTokenModel() {
    }

    public UserTokenModel(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
