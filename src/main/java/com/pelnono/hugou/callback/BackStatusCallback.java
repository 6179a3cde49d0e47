package com.pelnono.hugou.callback;

/**
 * Told the outcome of a sign-in: 0 when it went through, else the server's code for why not.
 */
public interface BackStatusCallback {
    void backStatus(int status);
}
