/*
 * Status codes for binding a deputy account; the values are not contiguous, as waiting for
 * cancellation is 8 rather than 4.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeputyBindStatusType {
    int SUCCESS = 0;//成功
    int LARGE = 1;//主号
    int DEPUTY = 2;//本机副号
    int UNREGISTER = 3;//此账号未注册副号。请注册
    int WAIT_CANCEL = 8;//等待注销
}
