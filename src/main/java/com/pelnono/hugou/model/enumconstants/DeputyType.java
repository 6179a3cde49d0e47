package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 副号类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DeputyType {
    /**
     * 主账号
     */
    int MAIN = 0;
    /**
     * 安全账号
     */
    int DEPUTY = 1;
    /**
     * 自己主动注册的副号
     */
    int DEPUTY_MY = 2;
    /**
     * 随着主号别人注册的副号
     */
    int DEPUTY_OTHER = 3;
    /**
     * 企业账号
     */
    int ENTERPRISE = 4;
}
