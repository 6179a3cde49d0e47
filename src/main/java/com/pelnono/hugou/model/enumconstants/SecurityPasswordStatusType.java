/*
 * States of the security password: 0 when never set, 1 when enabled and 2 when disabled; the three
 * values form a lint-checked @IntDef set.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 安全密码状态
 */
@IntDef({SecurityPasswordStatusType.UNSET,SecurityPasswordStatusType.OPEN,SecurityPasswordStatusType.CLOSE})
@Retention(RetentionPolicy.SOURCE)
public @interface SecurityPasswordStatusType {
    int UNSET = 0;  // 未设置
    int OPEN = 1;  // 开启
    int CLOSE = 2;  // 关闭
}
