package com.pelnono.base.model.netType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * url:的拼接
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface CustomNetwork { //@interface：自定义注解表示

    /**
     * 自定义获取host的配置数据的类class
     */
    Class configClass() default Object.class;

    /**
     * configClass 中对应的字段名
     */
    String configField() default "";

    /**
     * url 的主机地址
     */
    String host();//需要自己编写的

    /**
     * url的端口值
     */
    int port();

    /**
     * 网络传输的请求协议
     */
    String scheme() default "";
}
