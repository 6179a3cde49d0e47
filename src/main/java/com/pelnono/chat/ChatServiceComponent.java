/*
 * Abstract service-level component joining three interfaces, with a nested entry point that adds
 * no methods.
 */
package com.pelnono.chat;

/**
 * 功能：依赖注入
 */
public abstract class ChatServiceComponent implements f.b.b.a.b, f.b.b.b.c.a.a_2, f.b.c.a {

    interface ChatServiceEntryPoint extends f.b.b.b.a.b {
    }
}
