/*
 * Groups int codes for account events under a source-only annotation, so the annotation leaves no
 * trace at runtime.
 */
package com.pelnono.imbase.kurento.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImAccountContentType {
    int IM_ACCOUNT_CANCELLATION = 104; //对方开始注销账户
    int IM_ACCOUNT_CANCEL_CANCELLATION = 105; // 对方取消注销账号
    int IM_ACCOUNT_CHANGE = 106; //对方账号已变更
}
