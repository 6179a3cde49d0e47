package com.pelnono.hugou.utils;

/**
 * The common base of the message handlers and send actions; they share no member through it.
 */
public class BaseEventHandler {
}
