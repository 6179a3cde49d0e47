/*
 * Declares the one hook that fills a ChatApp instance's injected fields.
 */
package com.pelnono.chat;

/**
 * 功能：依赖注入
 */
public interface ChatAppInjector {
    void inject(ChatApp chatApp);

}
