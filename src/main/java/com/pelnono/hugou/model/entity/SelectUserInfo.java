package com.pelnono.hugou.model.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A user picked on a member screen: id, shown name and avatar.
 */
@Data
public class SelectUserInfo implements Serializable {
    private long id;
    private String name;
    private String avatar;
}
