package com.pelnono.chat;

/**
 * 功能：依赖注入
 */
public abstract class ChatAppSubcomponent implements ChatAppInjector, f.b.b.b.c.e_2, f.b.c.a {
}
