/*
 * Kinds of account being cancelled, numbered from 1: safety account, deputy account and enterprise
 * administrator.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CancellationAccountType {
    int SAFETY = 1;//安全账号
    int DEPUTY_ACCOUNT = 2;//副号
    int ENTERPRISE = 3;//企业管理员
}
