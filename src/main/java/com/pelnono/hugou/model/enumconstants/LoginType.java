/*
 * Login methods, code 0 and password 1; only these two are in the @IntDef set, and AUXVALIDATION
 * is not.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({LoginType.CODE,LoginType.PWD })
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
    int CODE = 0;//验证码登陆
    int PWD = 1;//密码登陆
    int AUXVALIDATION=90;//辅助校验
}
