/*
 * Source-retained annotation holding three int constants for the debug, develop and release
 * environments.
 */
package com.pelnono.hugou.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppEvnType {

    //调试
    int DEBUG = 0;

    //开发
    int DEVELOP = 1;

    //发布
    int RELEASE = 2;
}
