/*
 * Holds constant integer IDs for XML resources as static fields; the private constructor prevents
 * instantiation.
 */
package com.pelnono.chat;

public final class R$xml {
    private R$xml() {}
    public static final int file_paths=0x7f130000;
    public static final int network_security_config=0x7f130001;
    public static final int provider_path=0x7f130002;
    public static final int provider_paths=0x7f130003;
}
