/*
 * Holds an account, an integer type and a code. There are no getters or setters, so the values are
 * fixed at construction.
 */
package com.pelnono.hugou.model.param;

public class VerifySmsCodeParam {

    private String Account;
    private int Type;
    private String Code;

    public VerifySmsCodeParam(String account, int type, String code) {
        Account = account;
        Type = type;
        Code = code;
    }
}
