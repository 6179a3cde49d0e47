/*
 * Codes for the screen that opened auxiliary verification, 0 to 3: too many password errors,
 * forgotten password at login, another device's number, forgotten password on password change.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 辅助验证来自哪里
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AuxValFromType {
    int FROM_PSW_ERROR_MAX = 0;            //密码错误次数过多后，登录页面显示
    int FROM_LOGIN_FROGET_PSW = 1;         //登录页面忘记密码
    int FROM_LOGIN_UN_DEVICE_ID = 2;       //登录页面，非本机号码登录
    int FROM_MODIFY_PSW_FORGET_PSW = 3;    //更改密码页面，忘记密码
}
