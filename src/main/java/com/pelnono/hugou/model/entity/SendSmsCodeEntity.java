package com.pelnono.hugou.model.entity;

/** The server's answer to a request for a verification code by SMS; the screens read only its status. */
public class SendSmsCodeEntity {
}
