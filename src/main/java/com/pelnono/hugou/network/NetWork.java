/*
 * Method annotation that carries a NetType, AUTO when unset. It is kept at runtime so the tag can
 * be read by reflection while the app runs.
 */
package com.pelnono.hugou.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记方法的NetType
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetWork {

    NetType netType() default NetType.AUTO;
}
