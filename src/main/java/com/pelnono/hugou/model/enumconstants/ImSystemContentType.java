package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 系统_通知
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImSystemContentType {
    //反馈意见
    int IM_SYSTEM_CODE_FEEDBACK = 102;
    //投诉建议
    int IM_SYSTEM_CODE_COMPLAINT = 103;

}
