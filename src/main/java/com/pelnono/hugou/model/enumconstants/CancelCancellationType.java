/*
 * Result codes for cancelling an account cancellation: 0 means success, while 1 and 2 are
 * deputy-account failures.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 取消判断类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CancelCancellationType {
    int SUCCESS = 0;//成功
    int DEPUTY_ACCOUNT = 1;//副号错误
    int UNLINK_DEPUTY_ACCOUNT = 2;//未关联副号
}
