/*
 * Carries an account, a key and a type code on top of the fields of CodeBase. Type should follow
 * the codes noted on the class line, but nothing here checks its range.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.imbase.model.entity.CodeBase;

import java.io.Serializable;

public class CancelCancellationEntity extends CodeBase implements  Serializable {//1:登陆注销确认,2:注册取消注销确认

    private String Account;
    private String Key;
    private int Type;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }
}
