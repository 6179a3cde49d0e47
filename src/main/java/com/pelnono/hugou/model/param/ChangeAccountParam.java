/*
 * Carries a mobile number and an SMS code for an account change, stored and returned as plain
 * strings with no checks.
 */
package com.pelnono.hugou.model.param;

public class ChangeAccountParam {
    private String Mobile;
    private String SmsCode;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getSmsCode() {
        return SmsCode;
    }

    public void setSmsCode(String smsCode) {
        SmsCode = smsCode;
    }
}
