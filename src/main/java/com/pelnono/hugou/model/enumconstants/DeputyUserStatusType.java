/*
 * Deputy user status codes: positive for normal and pending cancellation, negative for record (-1)
 * and cancelled (-99).
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 副号
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DeputyUserStatusType {
    int NORMAL = 1;//正常
    int WAIT_CANCEL = 2;//等待注销
    int RECORD = -1;//记录
    int CANCEL = -99;//注销
}
