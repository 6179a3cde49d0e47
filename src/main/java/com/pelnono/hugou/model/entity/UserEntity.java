package com.pelnono.hugou.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The server's answer to a registration: Status 0 when the account was made (else Message tells
 * why), with the new user's id, sign-in key, avatar and nickname.
 */
@Data
public class UserEntity implements Serializable {
    private int Status;
    private String Message;
    private long UserId;
    private String Key;
    private String Avatar;
    private String Nickname;
}
