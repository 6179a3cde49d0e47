/*
 * Single-method contract that inspects a message of type T and returns a boolean.
 */
package com.pelnono.hugou.base;

/**
 * 消息拦截器
 */

public interface MsgInterceptor<T> {
    boolean intercept(T msg);
}
