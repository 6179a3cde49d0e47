package com.pelnono.base.model.netType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * 超时时间
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Timeout {
    /**
     * 超时时间的单位，默认是秒
     */
    TimeUnit timeUnit() default TimeUnit.SECONDS;

    /**
     * 超时时间
     */
    int timeout();
}
