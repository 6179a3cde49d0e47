/*
 * Holds a key string together with an avatar and a nickname, each read and written through plain
 * accessors with no checks; all three start as null.
 */
package com.pelnono.hugou.model.param;

public class ScanCodePhoneRequireParam {
    private String Key;
    private String Avatar;
    private String NickName;


    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

}
