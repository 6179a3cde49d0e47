package com.pelnono.hugou.listener;

/**
 * Given the security password that was typed and accepted, encrypted as the server takes it.
 */
public interface PasswordInputListener {
    void callBack(String password);
}
