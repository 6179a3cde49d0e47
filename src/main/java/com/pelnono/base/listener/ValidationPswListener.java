/*
 * Single callback that receives the password string when validation succeeds.
 */
package com.pelnono.base.listener;

public interface ValidationPswListener {
   void validationSuccess(String pwd);
}
