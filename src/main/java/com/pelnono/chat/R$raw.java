/*
 * Holds constant integer IDs for raw resources; the private constructor prevents instantiation.
 */
package com.pelnono.chat;

public final class R$raw {
    private R$raw() {}
    public static final int beep=0x7f0f0000;
    public static final int ring=0x7f0f0001;
}
