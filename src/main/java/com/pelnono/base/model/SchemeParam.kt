/*
 * Tags a function parameter with a scheme string that stays readable through reflection at
 * runtime.
 */
package com.pelnono.base.model

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class SchemeParam(val scheme: String)
