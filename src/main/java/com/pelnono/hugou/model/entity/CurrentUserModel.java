package com.pelnono.hugou.model.entity;

/**
 * The account a screen acts as: the signed-in user's id, name, avatar and token, filled by
 * AccountSwitcher.updateCurrentUser.
 */
public class CurrentUserModel {
    private long id;
    private String nickName;
    private String avatar;
    private String token;

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
