package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 账号类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImAccountContentType {
    //账号注销
    int IM_ACCOUNT_CANCELLATION = 104;
    //账号注销取消
    int IM_ACCOUNT_CANCEL_CANCELLATION = 105;
    //账号变更
    int IM_ACCOUNT_CHANGE = 106;
}
