/*
 * The shared base for contact records: an IM id, a code, an avatar and a nickname. It carries no
 * @Table annotation of its own, so subclasses decide where the fields are stored. showName is kept
 * only in memory, for display.
 */
package com.pelnono.hugou.db.table;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 联系人基础信息
 */

public class BaseContacts implements Serializable {

    /**
     * The primary key is set by the caller, not generated. Subclasses inherit it as their key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private long Id;        // 用户IM Id
    private String Code;    // 活狗号
    private String Avatar;  // 用户头像
    private String NickName;// 昵称
    @Ignore
    private String showName;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
