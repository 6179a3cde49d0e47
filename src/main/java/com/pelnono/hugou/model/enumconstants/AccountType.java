/*
 * Account identifier kinds: 0 for a mobile number, 1 for an hg number.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 账号类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {
    int MOBILE = 0,//手机号
            HG_NUMBER = 1;//hg号
}
