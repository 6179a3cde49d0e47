/*
 * Entry points into the set-password screen, numbered 0 to 4: first-time set, reset after too many
 * wrong passwords, forgot password from login or from the change-password page, and the wording
 * used when restoring a password.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设置密码操作的类型
 */
@IntDef({ SetPswType.SET,SetPswType.PSW_ERROR_MAXFORGET, SetPswType.LOGIN_FORGET, SetPswType.MODIFY_PSW_FORGET,  SetPswType.RESULT_PSW_TEXT})
@Retention(RetentionPolicy.SOURCE)
public @interface SetPswType {
    int SET= 0;
    int PSW_ERROR_MAXFORGET= 1;//密码错误达到最大次数 正常的修改密码流程
    int LOGIN_FORGET = 2;//登陆界面-在页面可点击 忘记密码—》修改密码
    int MODIFY_PSW_FORGET = 3;//修改密码---》忘记原密码点击后的流程
    int RESULT_PSW_TEXT = 4;//还原密码时用到的文字修改
}
