/*
 * Int codes for the kind of account authorization; the annotation is kept only in source.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 账号授权类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountAuthorizationType {
    int APPLE = 0,//APPLE
            WECHAT = 1;//微信
}
